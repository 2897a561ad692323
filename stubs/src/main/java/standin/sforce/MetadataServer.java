/*
 * Every operation answers within the same call, and none checks the session or call-option
 * headers, which the real service requires to be valid. Components live only as long as the
 * process and are keyed by the simple Java class name of their class.
 */
package standin.sforce;

// Stands in for the Salesforce Metadata API (the SOAP service MetadataService, port Metadata, in namespace
// http://soap.sforce.com/2006/04/metadata), which can't be reached here. It keeps the components sent by
// create/update/upsert in memory by type and full name and answers read/list/delete/rename from them; the
// other operations answer from their request. Deploy and retrieve do nothing but hand out ids.

import com.albelix.sforce.externals.javax.jws.WebService;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.albelix.sforce.externals.javax.xml.ws.Endpoint;
import com.albelix.sforce.externals.javax.xml.ws.Holder;
import com.sforce.soap._2006._04.metadata.AllOrNoneHeader;
import com.sforce.soap._2006._04.metadata.AsyncResult;
import com.sforce.soap._2006._04.metadata.CallOptions;
import com.sforce.soap._2006._04.metadata.CancelDeployResult;
import com.sforce.soap._2006._04.metadata.DebuggingHeader;
import com.sforce.soap._2006._04.metadata.DebuggingInfo;
import com.sforce.soap._2006._04.metadata.DeleteResult;
import com.sforce.soap._2006._04.metadata.DeployOptions;
import com.sforce.soap._2006._04.metadata.DeployResult;
import com.sforce.soap._2006._04.metadata.DescribeMetadataObject;
import com.sforce.soap._2006._04.metadata.DescribeMetadataResult;
import com.sforce.soap._2006._04.metadata.DescribeValueTypeResult;
import com.sforce.soap._2006._04.metadata.Error;
import com.sforce.soap._2006._04.metadata.FileProperties;
import com.sforce.soap._2006._04.metadata.ListMetadataQuery;
import com.sforce.soap._2006._04.metadata.Metadata;
import com.sforce.soap._2006._04.metadata.MetadataPortType;
import com.sforce.soap._2006._04.metadata.ReadResult;
import com.sforce.soap._2006._04.metadata.RetrieveRequest;
import com.sforce.soap._2006._04.metadata.RetrieveResult;
import com.sforce.soap._2006._04.metadata.SaveResult;
import com.sforce.soap._2006._04.metadata.SessionHeader;
import com.sforce.soap._2006._04.metadata.UpsertResult;
import com.sforce.soap._2006._04.metadata.ValueTypeField;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@WebService(serviceName = "MetadataService", portName = "Metadata",
        targetNamespace = "http://soap.sforce.com/2006/04/metadata",
        endpointInterface = "com.sforce.soap._2006._04.metadata.MetadataPortType")
public class MetadataServer implements MetadataPortType {

    /** type name -> full name -> component */
    private final Map<String, Map<String, Metadata>> components = new LinkedHashMap<>();
    private final Set<String> asyncIds = new HashSet<>();

    /**
     * Publishes a new, empty Metadata API stand-in at the address (an http URL on 127.0.0.1);
     * clients take its WSDL from {@code <address>?wsdl}.
     */
    public static Endpoint publish(String address) {
        return Endpoint.publish(address, new MetadataServer());
    }

    @Override
    public synchronized List<SaveResult> createMetadata(List<Metadata> metadata, SessionHeader sessionHeader,
            CallOptions callOptions, AllOrNoneHeader allOrNoneHeader) {
        return save(metadata, true);
    }

    @Override
    public synchronized List<SaveResult> updateMetadata(List<Metadata> metadata, SessionHeader sessionHeader,
            CallOptions callOptions, AllOrNoneHeader allOrNoneHeader) {
        return save(metadata, false);
    }

    @Override
    public synchronized List<UpsertResult> upsertMetadata(List<Metadata> metadata, SessionHeader sessionHeader,
            CallOptions callOptions, AllOrNoneHeader allOrNoneHeader) {
        List<UpsertResult> results = new ArrayList<>();
        for (Metadata m : metadata) {
            UpsertResult result = new UpsertResult();
            result.setFullName(m.getFullName());
            // Always reports success: unlike the real service, it checks no field of the component
            // before storing it.
            result.setCreated(ofType(typeOf(m)).put(m.getFullName(), m) == null);
            result.setSuccess(true);
            results.add(result);
        }
        return results;
    }

    @Override
    public synchronized List<DeleteResult> deleteMetadata(String type, List<String> fullNames,
            SessionHeader sessionHeader, CallOptions callOptions, AllOrNoneHeader allOrNoneHeader) {
        List<DeleteResult> results = new ArrayList<>();
        for (String fullName : fullNames) {
            DeleteResult result = new DeleteResult();
            result.setFullName(fullName);
            result.setSuccess(ofType(type).remove(fullName) != null);
            if (!result.isSuccess()) {
                result.getErrors().add(error(notFound(type, fullName)));
            }
            results.add(result);
        }
        return results;
    }

    @Override
    public synchronized SaveResult renameMetadata(String type, String oldFullName, String newFullName,
            SessionHeader sessionHeader, CallOptions callOptions) {
        Map<String, Metadata> named = ofType(type);
        if (!named.containsKey(oldFullName)) {
            return saveResult(newFullName, notFound(type, oldFullName));
        }
        if (named.containsKey(newFullName)) {
            return saveResult(newFullName, duplicate(type, newFullName));
        }
        Metadata m = named.remove(oldFullName);
        m.setFullName(newFullName);
        named.put(newFullName, m);
        return saveResult(newFullName, null);
    }

    @Override
    public synchronized ReadResult readMetadata(String type, List<String> fullNames, SessionHeader sessionHeader,
            CallOptions callOptions) {
        ReadResult result = new ReadResult();
        for (String fullName : fullNames) {
            Metadata m = ofType(type).get(fullName);
            if (m != null) {
                result.getRecords().add(m);
            }
        }
        return result;
    }

    @Override
    public synchronized List<FileProperties> listMetadata(List<ListMetadataQuery> queries, double asOfVersion,
            SessionHeader sessionHeader, CallOptions callOptions) {
        List<FileProperties> results = new ArrayList<>();
        for (ListMetadataQuery query : queries) {
            for (String fullName : ofType(query.getType()).keySet()) {
                FileProperties file = new FileProperties();
                file.setType(query.getType());
                file.setFullName(fullName);
                results.add(file);
            }
        }
        return results;
    }

    /** Describes the component types the client's {@code Metadata} class knows. */
    @Override
    public DescribeMetadataResult describeMetadata(double asOfVersion, SessionHeader sessionHeader,
            CallOptions callOptions) {
        DescribeMetadataResult result = new DescribeMetadataResult();
        for (Class<?> type : Metadata.class.getAnnotation(XmlSeeAlso.class).value()) {
            DescribeMetadataObject object = new DescribeMetadataObject();
            // Only xmlName is filled. The real service also gives each type's directory name,
            // suffix, child types and whether it lives in folders.
            object.setXmlName(type.getSimpleName());
            result.getMetadataObjects().add(object);
        }
        return result;
    }

    /** Lists the fields of the type named {@code {namespace}Name}; none for a type the client doesn't know. */
    @Override
    public DescribeValueTypeResult describeValueType(String type, SessionHeader sessionHeader) {
        DescribeValueTypeResult result = new DescribeValueTypeResult();
        String name = type.substring(type.indexOf('}') + 1);
        for (Class<?> known : Metadata.class.getAnnotation(XmlSeeAlso.class).value()) {
            if (known.getSimpleName().equals(name)) {
                for (Class<?> c = known; c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        // Only field names are given, inherited ones such as those declared on
                        // Metadata included. The real service also reports each field's SOAP type
                        // and whether it is required.
                        ValueTypeField field = new ValueTypeField();
                        field.setName(f.getName());
                        result.getValueTypeFields().add(field);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public synchronized AsyncResult deploy(byte[] zipFile, DeployOptions deployOptions, SessionHeader sessionHeader,
            DebuggingHeader debuggingHeader, CallOptions callOptions) {
        return asyncResult(newId());
    }

    @Override
    public synchronized AsyncResult retrieve(RetrieveRequest retrieveRequest, SessionHeader sessionHeader,
            CallOptions callOptions) {
        // The retrieve request is ignored, so no components are gathered and no zip is ever built.
        return asyncResult(newId());
    }

    @Override
    public synchronized DeployResult checkDeployStatus(String asyncProcessId, boolean includeDetails,
            SessionHeader sessionHeader, CallOptions callOptions, Holder<DebuggingInfo> debuggingInfo) {
        DeployResult result = new DeployResult();
        result.setId(asyncProcessId);
        result.setDone(true);
        result.setSuccess(asyncIds.contains(asyncProcessId));
        debuggingInfo.value = new DebuggingInfo();
        return result;
    }

    @Override
    public synchronized RetrieveResult checkRetrieveStatus(String asyncProcessId, boolean includeZip,
            SessionHeader sessionHeader, CallOptions callOptions) {
        RetrieveResult result = new RetrieveResult();
        result.setId(asyncProcessId);
        result.setDone(true);
        // No zip file is set even when includeZip is true, whereas the real service returns the
        // retrieved zip.
        result.setSuccess(asyncIds.contains(asyncProcessId));
        return result;
    }

    @Override
    public synchronized CancelDeployResult cancelDeploy(String asyncProcessId, SessionHeader sessionHeader,
            CallOptions callOptions) {
        CancelDeployResult result = new CancelDeployResult();
        result.setId(asyncProcessId);
        result.setDone(asyncIds.contains(asyncProcessId));
        return result;
    }

    /** Deploys a validation this stand-in handed out: answers the new deploy's id, or null for an unknown one. */
    @Override
    public synchronized String deployRecentValidation(String validationId, SessionHeader sessionHeader,
            DebuggingHeader debuggingHeader, CallOptions callOptions) {
        return asyncIds.contains(validationId) ? newId() : null;
    }

    /** Creates the components that aren't held yet, or updates those that are. */
    private List<SaveResult> save(List<Metadata> metadata, boolean create) {
        List<SaveResult> results = new ArrayList<>();
        for (Metadata m : metadata) {
            Map<String, Metadata> named = ofType(typeOf(m));
            boolean held = named.containsKey(m.getFullName());
            String error = held == create ? (held ? duplicate(typeOf(m), m.getFullName()) : notFound(typeOf(m), m.getFullName())) : null;
            if (error == null) {
                named.put(m.getFullName(), m);
            }
            results.add(saveResult(m.getFullName(), error));
        }
        return results;
    }

    private Map<String, Metadata> ofType(String type) {
        return components.computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    private static String typeOf(Metadata m) {
        return m.getClass().getSimpleName();
    }

    private static String notFound(String type, String fullName) {
        return "no " + type + " named " + fullName + " found";
    }

    private static String duplicate(String type, String fullName) {
        return "duplicate value found: " + type + " named " + fullName;
    }

    private static Error error(String message) {
        Error error = new Error();
        error.setMessage(message);
        return error;
    }

    private static SaveResult saveResult(String fullName, String error) {
        SaveResult result = new SaveResult();
        result.setFullName(fullName);
        result.setSuccess(error == null);
        if (error != null) {
            result.getErrors().add(error(error));
        }
        return result;
    }

    private String newId() {
        String id = String.format("0Af%015d", asyncIds.size() + 1);
        asyncIds.add(id);
        return id;
    }

    private static AsyncResult asyncResult(String id) {
        AsyncResult result = new AsyncResult();
        result.setId(id);
        result.setDone(true);
        return result;
    }

}
