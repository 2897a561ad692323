/*
 * Defines the client contract for the metadata SOAP service. A JAX-WS runtime builds a proxy from
 * this interface. For each call, the proxy packs the body arguments into the request wrapper class
 * named in that method's annotations. It sends every header-marked argument as a SOAP header and
 * unwraps the response element named result into the Java return type. The interface holds no
 * state, and every method takes its own SessionHeader, so the session travels with each call.
 * deploy and retrieve only start work and return an AsyncResult; checkDeployStatus and
 * checkRetrieveStatus then poll that work by process id.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.jws.WebMethod;
import com.albelix.sforce.externals.javax.jws.WebParam;
import com.albelix.sforce.externals.javax.jws.WebResult;
import com.albelix.sforce.externals.javax.jws.WebService;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.albelix.sforce.externals.javax.xml.ws.Holder;
import com.albelix.sforce.externals.javax.xml.ws.RequestWrapper;
import com.albelix.sforce.externals.javax.xml.ws.ResponseWrapper;

import java.util.List;

@WebService(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "MetadataPortType")
@XmlSeeAlso({ObjectFactory.class})
public interface MetadataPortType {

    // asOfVersion is a primitive double, so it is always serialized and can never be left out; a
    // caller must supply a concrete version. The wrapper classNames are plain strings that the
    // runtime resolves reflectively. Renaming or moving DescribeMetadata or
    // DescribeMetadataResponse without editing them still compiles but fails at runtime, and the
    // same holds for every method below.
    @WebMethod
    @RequestWrapper(localName = "describeMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DescribeMetadata")
    @ResponseWrapper(localName = "describeMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DescribeMetadataResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public DescribeMetadataResult describeMetadata(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "asOfVersion")
        double asOfVersion,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "CallOptions", header = true)
        CallOptions callOptions
    );

    // The list is typed by the base class Metadata. Each element is written under its concrete
    // subclass type, which works only if JAXB knows that subclass through the context set up on
    // the interface. AllOrNoneHeader is sent as a SOAP header, so it changes how the whole batch
    // is handled without touching the body.
    @WebMethod
    @RequestWrapper(localName = "updateMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.UpdateMetadata")
    @ResponseWrapper(localName = "updateMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.UpdateMetadataResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public List<SaveResult> updateMetadata(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "metadata")
        List<Metadata> metadata,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "AllOrNoneHeader", header = true)
        AllOrNoneHeader allOrNoneHeader
    );

    // This method has the same argument and header shape as updateMetadata and createMetadata. It
    // differs only in its wrapper classes and in returning UpsertResult elements. When headers are
    // added to or removed from one of these three batch methods, the other two usually need the
    // same change to stay consistent.
    @WebMethod
    @RequestWrapper(localName = "upsertMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.UpsertMetadata")
    @ResponseWrapper(localName = "upsertMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.UpsertMetadataResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public List<UpsertResult> upsertMetadata(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "metadata")
        List<Metadata> metadata,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "AllOrNoneHeader", header = true)
        AllOrNoneHeader allOrNoneHeader
    );

    // Components are named by one type string plus a list of full names rather than by Metadata
    // objects. Every name in a single call must therefore belong to that one type; mixed types
    // need separate calls. The AllOrNoneHeader applies to the whole list of names.
    @WebMethod
    @RequestWrapper(localName = "deleteMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeleteMetadata")
    @ResponseWrapper(localName = "deleteMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeleteMetadataResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public List<DeleteResult> deleteMetadata(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "type")
        String type,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "fullNames")
        List<String> fullNames,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "AllOrNoneHeader", header = true)
        AllOrNoneHeader allOrNoneHeader
    );

    // JAXB maps byte[] to base64Binary, so the zip travels inline in the SOAP body and grows by
    // about a third. For example, a 3 MB archive becomes roughly 4 MB of text. The call returns an
    // AsyncResult as soon as the work is queued, and completion has to be observed through
    // checkDeployStatus. DebuggingHeader is sent here as an input header only.
    @WebMethod
    @RequestWrapper(localName = "deploy", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.Deploy")
    @ResponseWrapper(localName = "deployResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeployResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public AsyncResult deploy(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "ZipFile")
        byte[] zipFile,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "DeployOptions")
        DeployOptions deployOptions,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "DebuggingHeader", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "CallOptions", header = true)
        CallOptions callOptions
    );

    // The whole retrieve specification travels as one RetrieveRequest element rather than as
    // separate parameters. No zip comes back here; the returned AsyncResult identifies the job,
    // and the archive is fetched later with checkRetrieveStatus.
    @WebMethod
    @RequestWrapper(localName = "retrieve", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.Retrieve")
    @ResponseWrapper(localName = "retrieveResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.RetrieveResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public AsyncResult retrieve(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "retrieveRequest")
        RetrieveRequest retrieveRequest,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "CallOptions", header = true)
        CallOptions callOptions
    );

    // includeZip is a primitive boolean, so it is always sent. Passing false lets a polling loop
    // ask for status without the zip payload, and the archive can then be requested once with
    // true.
    @WebMethod
    @RequestWrapper(localName = "checkRetrieveStatus", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CheckRetrieveStatus")
    @ResponseWrapper(localName = "checkRetrieveStatusResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CheckRetrieveStatusResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public RetrieveResult checkRetrieveStatus(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "asyncProcessId")
        String asyncProcessId,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "includeZip")
        boolean includeZip,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "CallOptions", header = true)
        CallOptions callOptions
    );

    // This call renames a single component and returns a single SaveResult rather than a list. It
    // takes no AllOrNoneHeader, because there is only one item to succeed or fail.
    @WebMethod
    @RequestWrapper(localName = "renameMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.RenameMetadata")
    @ResponseWrapper(localName = "renameMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.RenameMetadataResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public SaveResult renameMetadata(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "type")
        String type,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "oldFullName")
        String oldFullName,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "newFullName")
        String newFullName,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "CallOptions", header = true)
        CallOptions callOptions
    );

    // This method follows the same batch pattern as updateMetadata, with the same three headers.
    // Each Metadata element is marshalled under its concrete subclass type, so a new subclass must
    // be known to the JAXB context before it can be created through this call.
    @WebMethod
    @RequestWrapper(localName = "createMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CreateMetadata")
    @ResponseWrapper(localName = "createMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CreateMetadataResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public List<SaveResult> createMetadata(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "metadata")
        List<Metadata> metadata,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "AllOrNoneHeader", header = true)
        AllOrNoneHeader allOrNoneHeader
    );

    // Several queries go out in one request together with a primitive asOfVersion, which is always
    // sent. The results of all queries come back flattened into a single FileProperties list, so
    // the caller must tell them apart from the properties' own fields.
    @WebMethod
    @RequestWrapper(localName = "listMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.ListMetadata")
    @ResponseWrapper(localName = "listMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.ListMetadataResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public List<FileProperties> listMetadata(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "queries")
        List<ListMetadataQuery> queries,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "asOfVersion")
        double asOfVersion,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "CallOptions", header = true)
        CallOptions callOptions
    );

    // The body element for this argument is named String, not asyncProcessId, because the wire
    // name comes from the annotation. Renaming the Java parameter changes nothing on the wire, but
    // editing the name attribute changes the XML the service receives.
    @WebMethod
    @RequestWrapper(localName = "cancelDeploy", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CancelDeploy")
    @ResponseWrapper(localName = "cancelDeployResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CancelDeployResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public CancelDeployResult cancelDeploy(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "String")
        String asyncProcessId,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "CallOptions", header = true)
        CallOptions callOptions
    );

    // The last argument is an OUT-mode header Holder. The caller passes a Holder, and whatever
    // value it held going in is not sent. After the call returns, holder.value carries the
    // DebuggingInfo header read from the response. includeDetails is a primitive boolean, so it is
    // always sent.
    @WebMethod
    @RequestWrapper(localName = "checkDeployStatus", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CheckDeployStatus")
    @ResponseWrapper(localName = "checkDeployStatusResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.CheckDeployStatusResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public DeployResult checkDeployStatus(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "asyncProcessId")
        String asyncProcessId,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "includeDetails")
        boolean includeDetails,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "DebuggingInfo", header = true)
        Holder<DebuggingInfo> debuggingInfo
    );

    // Unlike every other method in this interface, this one takes only a SessionHeader and no
    // CallOptions header. Supporting call options here would need a new header parameter.
    @WebMethod
    @RequestWrapper(localName = "describeValueType", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DescribeValueType")
    @ResponseWrapper(localName = "describeValueTypeResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DescribeValueTypeResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public DescribeValueTypeResult describeValueType(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "type")
        String type,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader
    );

    // This method takes the same type-plus-full-names input as deleteMetadata, so all names share
    // one type. It returns a single ReadResult for the whole batch instead of a list of per-item
    // results.
    @WebMethod
    @RequestWrapper(localName = "readMetadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.ReadMetadata")
    @ResponseWrapper(localName = "readMetadataResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.ReadMetadataResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public ReadResult readMetadata(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "type")
        String type,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "fullNames")
        List<String> fullNames,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "CallOptions", header = true)
        CallOptions callOptions
    );

    // This method takes a validation id and returns a bare String instead of an AsyncResult. In
    // the metadata API that string is the id of the new deployment, to be polled with
    // checkDeployStatus. Like deploy, it sends a DebuggingHeader as an input header.
    @WebMethod
    @RequestWrapper(localName = "deployRecentValidation", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeployRecentValidation")
    @ResponseWrapper(localName = "deployRecentValidationResponse", targetNamespace = "http://soap.sforce.com/2006/04/metadata", className = "com.sforce.soap._2006._04.metadata.DeployRecentValidationResponse")
    @WebResult(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "result")
    public String deployRecentValidation(
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "validationId")
        String validationId,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "DebuggingHeader", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "CallOptions", header = true)
        CallOptions callOptions
    );

}
