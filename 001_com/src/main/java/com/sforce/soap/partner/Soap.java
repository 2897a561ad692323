/*
 * Declares the client contract for the partner SOAP endpoint, with one Java method per service
 * operation, each mapped by JAX-WS annotations to a wrapped request element and a wrapped response
 * element. A runtime proxy that implements this interface turns each call into a SOAP message.
 * Plain parameters go inside the request wrapper, parameters flagged header=true become SOAP
 * header blocks, and the response's result element comes back as the return value. Out-mode Holder
 * parameters carry response headers, such as limit usage, back to the caller. The interface keeps
 * no state of its own; session context travels in the caller-supplied SessionHeader.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.jws.WebMethod;
import com.albelix.sforce.externals.javax.jws.WebParam;
import com.albelix.sforce.externals.javax.jws.WebResult;
import com.albelix.sforce.externals.javax.jws.WebService;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.albelix.sforce.externals.javax.xml.ws.Holder;
import com.albelix.sforce.externals.javax.xml.ws.RequestWrapper;
import com.albelix.sforce.externals.javax.xml.ws.ResponseWrapper;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Binds the interface to the partner namespace and to the port type named Soap. Every request
 * wrapper, response wrapper, parameter and header annotation below states its own targetNamespace,
 * so changing the namespace here alone would leave all of those elements in the old one.
 * XmlSeeAlso adds both ObjectFactory classes to the JAXB context. That lets the runtime marshal
 * types reachable only through those factories, such as the sobject-package SObject used by
 * create, update, upsert and retrieve.
 */
@WebService(targetNamespace = "urn:partner.soap.sforce.com", name = "Soap")
@XmlSeeAlso({ObjectFactory.class, com.sforce.soap.partner.sobject.ObjectFactory.class})
public interface Soap {
    // Sends a list of MergeRequest elements under the name mergeRequest and returns the list built
    // from the result elements of mergeResponse. Unlike update, create and upsert, it takes no
    // AllOrNoneHeader, and like create it takes no OwnerChangeOptions. DebuggingInfo and
    // LimitInfoHeader are out-mode holders: pass Holder objects and read their value after the
    // call returns. A fault whose detail maps to one of the four declared fault types arrives as
    // that checked exception; other faults surface as unchecked web service exceptions.
    @WebMethod
    @RequestWrapper(localName = "merge", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.Merge")
    @ResponseWrapper(localName = "mergeResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.MergeResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<MergeResult> merge(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "mergeRequest")
        List<MergeRequest> mergeRequest,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AssignmentRuleHeader", header = true)
        AssignmentRuleHeader assignmentRuleHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "MruHeader", header = true)
        MruHeader mruHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllowFieldTruncationHeader", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DisableFeedTrackingHeader", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "StreamingEnabledHeader", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DuplicateRuleHeader", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingHeader", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "EmailHeader", header = true)
        EmailHeader emailHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingInfo", header = true)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidFieldFault, InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault;

    // Has no body parameters, so the getUserInfo wrapper element is sent empty and only the
    // SessionHeader and CallOptions header blocks accompany it. The single result element is
    // unmarshalled into GetUserInfoResult. The LimitInfoHeader holder is the only output besides
    // the return value. UnexpectedErrorFault is the only checked fault, so any other fault detail
    // is not mapped to a checked exception for this call.
    @WebMethod
    @RequestWrapper(localName = "getUserInfo", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.GetUserInfo")
    @ResponseWrapper(localName = "getUserInfoResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.GetUserInfoResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public GetUserInfoResult getUserInfo(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Returns a list of DescribeTabSetResult, the same element type that describeTabs returns. The
    // two methods take identical headers and differ only in the operation and wrapper names they
    // send, so code that handles one result can handle the other. No body parameters are sent. The
    // PackageVersionHeader is the only header beyond session and call options.
    @WebMethod
    @RequestWrapper(localName = "describeAllTabs", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeAllTabs")
    @ResponseWrapper(localName = "describeAllTabsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeAllTabsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<DescribeTabSetResult> describeAllTabs(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Takes a list of type names under the element sObjectTypes and returns one
    // DescribePrimaryCompactLayoutsResult per result element in the response. There is no throws
    // clause, so no SOAP fault maps to a checked exception here; every fault reaches the caller as
    // an unchecked web service exception, which callers catching only the declared partner faults
    // will not intercept.
    @WebMethod
    @RequestWrapper(localName = "describePrimaryCompactLayouts", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribePrimaryCompactLayouts")
    @ResponseWrapper(localName = "describePrimaryCompactLayoutsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribePrimaryCompactLayoutsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<DescribePrimaryCompactLayoutsResult> describePrimaryCompactLayouts(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjectTypes")
        List<String> sObjectTypes,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Sends a list of QuickActionTypeRequest objects under quickActionTypeRequests and returns
    // DescribeQuickActionResult elements. That is the same result type as
    // describeAvailableQuickActions, which instead takes a single objectType string. LocaleOptions
    // joins the package version header here. No faults are declared, so errors surface only as
    // unchecked exceptions.
    @WebMethod
    @RequestWrapper(localName = "describeQuickActions", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeQuickActions")
    @ResponseWrapper(localName = "describeQuickActionsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeQuickActionsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<DescribeQuickActionResult> describeQuickActions(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "quickActionTypeRequests")
        List<QuickActionTypeRequest> quickActionTypeRequests,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Sends a single ExecuteListViewRequest whose XML element is named pExecuteListView, not after
    // the Java type. Renaming the Java parameter is harmless, but changing that name attribute
    // changes the element the service receives. MruHeader is accepted alongside the session and
    // call options. There is no throws clause, so faults are unchecked.
    @WebMethod
    @RequestWrapper(localName = "executeListView", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.ExecuteListView")
    @ResponseWrapper(localName = "executeListViewResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.ExecuteListViewResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public ExecuteListViewResult executeListView(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "pExecuteListView")
        ExecuteListViewRequest pExecuteListView,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "MruHeader", header = true)
        MruHeader mruHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Sends an empty describeSoftphoneLayout wrapper with session, call options and package
    // version headers. It returns one DescribeSoftphoneLayoutResult rather than a list. As with
    // most calls, LimitInfoHeader comes back through the holder. UnexpectedErrorFault is the one
    // checked fault.
    @WebMethod
    @RequestWrapper(localName = "describeSoftphoneLayout", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeSoftphoneLayout")
    @ResponseWrapper(localName = "describeSoftphoneLayoutResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeSoftphoneLayoutResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public DescribeSoftphoneLayoutResult describeSoftphoneLayout(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends a list of sobject-package SObject records under sObjects and returns a list of
    // SaveResult, the same result type create returns. Its in-headers are those of create plus
    // OwnerChangeOptions, so code that switches a call between create and update must add or drop
    // that argument. Every header has its own Java type, so a misplaced header argument fails to
    // compile rather than landing in the wrong header block. DebuggingInfo and LimitInfoHeader are
    // filled on return.
    @WebMethod
    @RequestWrapper(localName = "update", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.Update")
    @ResponseWrapper(localName = "updateResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.UpdateResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<SaveResult> update(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjects")
        List<com.sforce.soap.partner.sobject.SObject> sObjects,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AssignmentRuleHeader", header = true)
        AssignmentRuleHeader assignmentRuleHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "MruHeader", header = true)
        MruHeader mruHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllowFieldTruncationHeader", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DisableFeedTrackingHeader", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "StreamingEnabledHeader", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllOrNoneHeader", header = true)
        AllOrNoneHeader allOrNoneHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DuplicateRuleHeader", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingHeader", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "EmailHeader", header = true)
        EmailHeader emailHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "OwnerChangeOptions", header = true)
        OwnerChangeOptions ownerChangeOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingInfo", header = true)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidFieldFault, InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault;

    // Sends PerformQuickActionRequest objects under quickActionRequests and returns
    // PerformQuickActionResult elements. It accepts the same in-headers as update, including
    // DebuggingHeader, but it has no DebuggingInfo holder, so nothing from a DebuggingInfo
    // response header reaches the caller through this method. No faults are declared, so errors
    // are unchecked exceptions.
    @WebMethod
    @RequestWrapper(localName = "performQuickActions", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.PerformQuickActions")
    @ResponseWrapper(localName = "performQuickActionsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.PerformQuickActionsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<PerformQuickActionResult> performQuickActions(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "quickActionRequests")
        List<PerformQuickActionRequest> quickActionRequests,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AssignmentRuleHeader", header = true)
        AssignmentRuleHeader assignmentRuleHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "MruHeader", header = true)
        MruHeader mruHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllowFieldTruncationHeader", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DisableFeedTrackingHeader", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "StreamingEnabledHeader", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllOrNoneHeader", header = true)
        AllOrNoneHeader allOrNoneHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DuplicateRuleHeader", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingHeader", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "EmailHeader", header = true)
        EmailHeader emailHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "OwnerChangeOptions", header = true)
        OwnerChangeOptions ownerChangeOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Sends userId and password as two String body elements. Both parameters share a type, so
    // swapping the arguments compiles without complaint and sends each value under the other's
    // element name. The result is one SetPasswordResult. InvalidNewPasswordFault is declared only
    // here and is caught separately from InvalidIdFault and UnexpectedErrorFault.
    @WebMethod
    @RequestWrapper(localName = "setPassword", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.SetPassword")
    @ResponseWrapper(localName = "setPasswordResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.SetPasswordResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public SetPasswordResult setPassword(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "userId")
        String userId,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "password")
        String password,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidNewPasswordFault, InvalidIdFault, UnexpectedErrorFault;

    // Returns void and has no WebResult, so nothing is read from the logoutResponse body.
    // Completing without an exception, plus whatever lands in the LimitInfoHeader holder, is all
    // the caller gets back. The session to end is conveyed only through the SessionHeader header
    // block, since there are no body parameters.
    @WebMethod
    @RequestWrapper(localName = "logout", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.Logout")
    @ResponseWrapper(localName = "logoutResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.LogoutResponse")
    public void logout(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends fieldList as a single String, not a list, together with one sObjectType and a list of
    // ids. It returns the records as sobject-package SObject instances taken from the result
    // elements. QueryOptions and MruHeader are accepted here as they are for query.
    // MalformedQueryFault is among the five declared faults, alongside the field, object and id
    // faults.
    @WebMethod
    @RequestWrapper(localName = "retrieve", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.Retrieve")
    @ResponseWrapper(localName = "retrieveResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.RetrieveResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<com.sforce.soap.partner.sobject.SObject> retrieve(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "fieldList")
        String fieldList,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjectType")
        String sObjectType,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "ids")
        List<String> ids,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "QueryOptions", header = true)
        QueryOptions queryOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "MruHeader", header = true)
        MruHeader mruHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidFieldFault, MalformedQueryFault, InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault;

    // Takes the same queryString body element and returns the same QueryResult type as query. The
    // headers differ: it accepts QueryOptions but neither MruHeader nor PackageVersionHeader.
    // Callers switching between the two must adjust the argument list. Both declare the same six
    // faults, including InvalidQueryLocatorFault.
    @WebMethod
    @RequestWrapper(localName = "queryAll", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.QueryAll")
    @ResponseWrapper(localName = "queryAllResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.QueryAllResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public QueryResult queryAll(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "queryString")
        String queryString,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "QueryOptions", header = true)
        QueryOptions queryOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidFieldFault, MalformedQueryFault, InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault, InvalidQueryLocatorFault;

    // Sends one sObjectType and two XMLGregorianCalendar values, startDate and endDate, with the
    // same signature shape as getDeleted. The two calendars share a type, so swapping them
    // compiles silently and reverses the range the service receives. Each is marshalled from the
    // calendar's XML lexical form, so any timezone set on it travels with the value. The result is
    // one GetUpdatedResult.
    @WebMethod
    @RequestWrapper(localName = "getUpdated", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.GetUpdated")
    @ResponseWrapper(localName = "getUpdatedResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.GetUpdatedResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public GetUpdatedResult getUpdated(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjectType")
        String sObjectType,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "startDate")
        XMLGregorianCalendar startDate,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "endDate")
        XMLGregorianCalendar endDate,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidSObjectFault, UnexpectedErrorFault;

    // Sends a list of ids and returns UndeleteResult elements. It accepts the bulk-save headers
    // except AssignmentRuleHeader, MruHeader, EmailHeader and OwnerChangeOptions, and it still
    // fills a DebuggingInfo holder. Only UnexpectedErrorFault is declared, so id problems that the
    // save calls report as InvalidIdFault are not mapped to a checked exception here.
    @WebMethod
    @RequestWrapper(localName = "undelete", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.Undelete")
    @ResponseWrapper(localName = "undeleteResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.UndeleteResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<UndeleteResult> undelete(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "ids")
        List<String> ids,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllowFieldTruncationHeader", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DisableFeedTrackingHeader", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "StreamingEnabledHeader", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllOrNoneHeader", header = true)
        AllOrNoneHeader allOrNoneHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DuplicateRuleHeader", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingHeader", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingInfo", header = true)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends SObject records under sObjects and returns SaveResult elements. The header list
    // matches update except that OwnerChangeOptions is absent. AllOrNoneHeader is included, as it
    // is for update, upsert, undelete, delete and performQuickActions. Two out holders,
    // DebuggingInfo and LimitInfoHeader, are filled from the response headers after the call
    // returns.
    @WebMethod
    @RequestWrapper(localName = "create", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.Create")
    @ResponseWrapper(localName = "createResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.CreateResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<SaveResult> create(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjects")
        List<com.sforce.soap.partner.sobject.SObject> sObjects,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AssignmentRuleHeader", header = true)
        AssignmentRuleHeader assignmentRuleHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "MruHeader", header = true)
        MruHeader mruHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllowFieldTruncationHeader", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DisableFeedTrackingHeader", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "StreamingEnabledHeader", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllOrNoneHeader", header = true)
        AllOrNoneHeader allOrNoneHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DuplicateRuleHeader", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingHeader", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "EmailHeader", header = true)
        EmailHeader emailHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingInfo", header = true)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidFieldFault, InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault;

    // Sends a single objectType string and returns DescribeQuickActionResult elements, the type
    // describeQuickActions also returns for explicit requests. LocaleOptions and
    // PackageVersionHeader are the extra headers. No faults are declared, so any service error
    // arrives as an unchecked exception.
    @WebMethod
    @RequestWrapper(localName = "describeAvailableQuickActions", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeAvailableQuickActions")
    @ResponseWrapper(localName = "describeAvailableQuickActionsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeAvailableQuickActionsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<DescribeQuickActionResult> describeAvailableQuickActions(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "objectType")
        String objectType,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Sends a list of Email objects under the element messages and returns SendEmailResult
    // elements. sendEmailMessage uses the same element name and result type but takes
    // SingleEmailMessage objects. The two wrappers differ, so the choice of method decides which
    // operation is invoked. Only session and call options are sent as headers.
    @WebMethod
    @RequestWrapper(localName = "sendEmail", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.SendEmail")
    @ResponseWrapper(localName = "sendEmailResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.SendEmailResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<SendEmailResult> sendEmail(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "messages")
        List<Email> messages,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends one searchString and returns a single SearchResult rather than a list.
    // MalformedSearchFault is declared only here. A badly formed search string is therefore caught
    // separately from the field and object faults that also apply. PackageVersionHeader is the
    // only optional in-header.
    @WebMethod
    @RequestWrapper(localName = "search", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.Search")
    @ResponseWrapper(localName = "searchResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.SearchResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public SearchResult search(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "searchString")
        String searchString,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidFieldFault, InvalidSObjectFault, UnexpectedErrorFault, MalformedSearchFault;

    // Sends a list of types plus two primitive booleans, includeAttributes and
    // includeSObjectFieldNames. Being primitives, they can never be null, so an explicit false is
    // always sent rather than the element being left out. The result is a list of
    // NounTypeDescription. There is no throws clause, so faults are unchecked.
    @WebMethod
    @RequestWrapper(localName = "describeNouns", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeNouns")
    @ResponseWrapper(localName = "describeNounsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeNounsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<NounTypeDescription> describeNouns(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "types")
        List<String> types,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "includeAttributes")
        boolean includeAttributes,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "includeSObjectFieldNames")
        boolean includeSObjectFieldNames,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Sends a queryString and returns one QueryResult. It accepts QueryOptions, MruHeader and
    // PackageVersionHeader, two more headers than queryAll takes. queryMore accepts a queryLocator
    // string and returns the same QueryResult type, so result handling can be shared across the
    // three query calls. Six faults are declared, from field and object errors to
    // InvalidQueryLocatorFault.
    @WebMethod
    @RequestWrapper(localName = "query", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.Query")
    @ResponseWrapper(localName = "queryResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.QueryResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public QueryResult query(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "queryString")
        String queryString,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "QueryOptions", header = true)
        QueryOptions queryOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "MruHeader", header = true)
        MruHeader mruHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidFieldFault, MalformedQueryFault, InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault, InvalidQueryLocatorFault;

    // Sends a list of sObjectTypes and returns one DescribeThemeResult covering them, not one
    // result per type. describeGlobalTheme, by contrast, takes no body parameters and returns
    // DescribeGlobalTheme2. UnexpectedErrorFault is the only checked fault.
    @WebMethod
    @RequestWrapper(localName = "describeTheme", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeTheme")
    @ResponseWrapper(localName = "describeThemeResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeThemeResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public DescribeThemeResult describeTheme(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjectTypes")
        List<String> sObjectTypes,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends sObjectType, a primitive boolean isSoqlCompatible, a ListViewIsSoqlCompatible value
    // named isSoqlCompatible1, and two primitive ints. Each is a separate element under the names
    // as they stand. rowOffset and recordLimit share the int type, so swapping them compiles and
    // sends each under the other's name; left unset by the caller they are still sent as 0. It
    // returns the same DescribeSoqlListViewResult type as describeSoqlListViews.
    @WebMethod
    @RequestWrapper(localName = "describeSObjectListViews", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeSObjectListViews")
    @ResponseWrapper(localName = "describeSObjectListViewsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeSObjectListViewsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public DescribeSoqlListViewResult describeSObjectListViews(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjectType")
        String sObjectType,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "isSoqlCompatible")
        boolean isSoqlCompatible,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "isSoqlCompatible1")
        ListViewIsSoqlCompatible isSoqlCompatible1,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "rowOffset")
        int rowOffset,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "recordLimit")
        int recordLimit,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidSObjectFault, UnexpectedErrorFault;

    // Mirrors getUpdated: one sObjectType and a startDate and endDate pair of XMLGregorianCalendar
    // values, with the same two declared faults. Only the operation, wrapper classes and result
    // type, GetDeletedResult, differ. The same silent-swap risk applies to the two date arguments.
    @WebMethod
    @RequestWrapper(localName = "getDeleted", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.GetDeleted")
    @ResponseWrapper(localName = "getDeletedResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.GetDeletedResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public GetDeletedResult getDeleted(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjectType")
        String sObjectType,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "startDate")
        XMLGregorianCalendar startDate,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "endDate")
        XMLGregorianCalendar endDate,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidSObjectFault, UnexpectedErrorFault;

    // The sObjectType element here is a List of strings despite its singular name, so several
    // types can go in one call. It returns DescribeFlexiPageResult elements. Unlike most describe
    // calls, it declares InvalidIdFault rather than InvalidSObjectFault.
    @WebMethod
    @RequestWrapper(localName = "describeFlexiPages", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeFlexiPages")
    @ResponseWrapper(localName = "describeFlexiPagesResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeFlexiPagesResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<DescribeFlexiPageResult> describeFlexiPages(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjectType")
        List<String> sObjectType,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidIdFault, UnexpectedErrorFault;

    // Sends no body parameters, only session, call options and package version headers. It returns
    // a list of DescribeSearchScopeOrderResult. No faults are declared, so errors arrive as
    // unchecked exceptions.
    @WebMethod
    @RequestWrapper(localName = "describeSearchScopeOrder", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeSearchScopeOrder")
    @ResponseWrapper(localName = "describeSearchScopeOrderResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeSearchScopeOrderResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<DescribeSearchScopeOrderResult> describeSearchScopeOrder(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Sends one DescribeSoqlListViewsRequest under soqlListViewRequest and returns the same
    // DescribeSoqlListViewResult type as describeSObjectListViews. It packs its inputs into a
    // request object instead of separate primitives. Both methods declare InvalidSObjectFault and
    // UnexpectedErrorFault.
    @WebMethod
    @RequestWrapper(localName = "describeSoqlListViews", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeSoqlListViews")
    @ResponseWrapper(localName = "describeSoqlListViewsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeSoqlListViewsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public DescribeSoqlListViewResult describeSoqlListViews(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "soqlListViewRequest")
        DescribeSoqlListViewsRequest soqlListViewRequest,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidSObjectFault, UnexpectedErrorFault;

    // Sends a list of type names under the singular element name sObjectType and returns
    // DescribeSearchLayoutResult elements. Only PackageVersionHeader is added to the session and
    // call options. Object-type errors map to InvalidSObjectFault.
    @WebMethod
    @RequestWrapper(localName = "describeSearchLayouts", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeSearchLayouts")
    @ResponseWrapper(localName = "describeSearchLayoutsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeSearchLayoutsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<DescribeSearchLayoutResult> describeSearchLayouts(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjectType")
        List<String> sObjectType,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidSObjectFault, UnexpectedErrorFault;

    // Sends ProcessRequest objects under the element name actions and returns ProcessResult
    // elements. It accepts field truncation, feed tracking, streaming, duplicate rule, locale,
    // debugging and package version headers. It takes no AssignmentRuleHeader, MruHeader,
    // AllOrNoneHeader or EmailHeader. DebuggingInfo is returned through its holder alongside limit
    // information.
    @WebMethod
    @RequestWrapper(localName = "process", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.Process")
    @ResponseWrapper(localName = "processResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.ProcessResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<ProcessResult> process(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "actions")
        List<ProcessRequest> actions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllowFieldTruncationHeader", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DisableFeedTrackingHeader", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "StreamingEnabledHeader", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DuplicateRuleHeader", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingHeader", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingInfo", header = true)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidIdFault, UnexpectedErrorFault;

    // Sends a list of strings under pairs and a primitive boolean top. Because top is primitive it
    // is always sent, false by default. The result is a list of
    // DescribeDataCategoryGroupStructureResult. LocaleOptions and PackageVersionHeader are
    // accepted, and InvalidSObjectFault is declared.
    @WebMethod
    @RequestWrapper(localName = "describeDataCategoryGroupStructures", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeDataCategoryGroupStructures")
    @ResponseWrapper(localName = "describeDataCategoryGroupStructuresResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeDataCategoryGroupStructuresResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<DescribeDataCategoryGroupStructureResult> describeDataCategoryGroupStructures(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "pairs")
        List<String> pairs,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "top")
        boolean top,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidSObjectFault, UnexpectedErrorFault;

    // Sends one userId and returns a single ResetPasswordResult. EmailHeader is accepted here, the
    // only password call that takes it; setPassword takes no EmailHeader. Declared faults are
    // InvalidIdFault and UnexpectedErrorFault.
    @WebMethod
    @RequestWrapper(localName = "resetPassword", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.ResetPassword")
    @ResponseWrapper(localName = "resetPasswordResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.ResetPasswordResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public ResetPasswordResult resetPassword(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "userId")
        String userId,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "EmailHeader", header = true)
        EmailHeader emailHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidIdFault, UnexpectedErrorFault;

    // Sends an empty describeGlobal wrapper with session, call options and package version
    // headers. It returns one DescribeGlobalResult. UnexpectedErrorFault is the only checked
    // fault.
    @WebMethod
    @RequestWrapper(localName = "describeGlobal", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeGlobal")
    @ResponseWrapper(localName = "describeGlobalResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeGlobalResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public DescribeGlobalResult describeGlobal(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends one sObjectType and a list of recordTypeIds and returns a single
    // DescribeCompactLayoutsResult. describePrimaryCompactLayouts instead takes a list of types
    // and returns a list. No faults are declared, so errors are unchecked.
    @WebMethod
    @RequestWrapper(localName = "describeCompactLayouts", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeCompactLayouts")
    @ResponseWrapper(localName = "describeCompactLayoutsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeCompactLayoutsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public DescribeCompactLayoutsResult describeCompactLayouts(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjectType")
        String sObjectType,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "recordTypeIds")
        List<String> recordTypeIds,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Sends one AppMenuType value under appMenuType and returns a single DescribeAppMenuResult.
    // Only the package version header is added to session and call options. UnexpectedErrorFault
    // is the declared fault.
    @WebMethod
    @RequestWrapper(localName = "describeAppMenu", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeAppMenu")
    @ResponseWrapper(localName = "describeAppMenuResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeAppMenuResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public DescribeAppMenuResult describeAppMenu(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "appMenuType")
        AppMenuType appMenuType,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends one sObjectType and a list of names and returns one DescribeApprovalLayoutResult.
    // There is no throws clause, so an unknown type or name reaches the caller as an unchecked
    // exception rather than InvalidSObjectFault.
    @WebMethod
    @RequestWrapper(localName = "describeApprovalLayout", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeApprovalLayout")
    @ResponseWrapper(localName = "describeApprovalLayoutResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeApprovalLayoutResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public DescribeApprovalLayoutResult describeApprovalLayout(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjectType")
        String sObjectType,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "names")
        List<String> names,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Sends a list of SingleEmailMessage objects under messages and returns SendEmailResult
    // elements. It shares the element name and result type with sendEmail but invokes a distinct
    // operation through its own wrapper classes. Only session and call options travel as headers.
    @WebMethod
    @RequestWrapper(localName = "sendEmailMessage", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.SendEmailMessage")
    @ResponseWrapper(localName = "sendEmailMessageResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.SendEmailMessageResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<SendEmailResult> sendEmailMessage(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "messages")
        List<SingleEmailMessage> messages,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends sObjectType, layoutName and a list of recordTypeIds. sObjectType and layoutName are
    // both String, so swapping them compiles and sends each under the other's element name. The
    // result is one DescribeLayoutResult. InvalidSObjectFault and InvalidIdFault are declared for
    // bad type and id input.
    @WebMethod
    @RequestWrapper(localName = "describeLayout", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeLayout")
    @ResponseWrapper(localName = "describeLayoutResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeLayoutResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public DescribeLayoutResult describeLayout(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjectType")
        String sObjectType,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "layoutName")
        String layoutName,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "recordTypeIds")
        List<String> recordTypeIds,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault;

    // Takes no body parameters and returns DescribeTabSetResult elements, the same type and header
    // set as describeAllTabs. Only the operation name and wrapper classes differ.
    // UnexpectedErrorFault is the checked fault.
    @WebMethod
    @RequestWrapper(localName = "describeTabs", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeTabs")
    @ResponseWrapper(localName = "describeTabsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeTabsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<DescribeTabSetResult> describeTabs(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends an empty wrapper with session, call options, package version and locale headers. It
    // returns a KnowledgeSettings object directly rather than a type named as a describe result.
    // UnexpectedErrorFault is declared.
    @WebMethod
    @RequestWrapper(localName = "describeKnowledgeSettings", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeKnowledgeSettings")
    @ResponseWrapper(localName = "describeKnowledgeSettingsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeKnowledgeSettingsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public KnowledgeSettings describeKnowledgeSettings(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends a list of type names under the singular element sObjectType and returns
    // DescribeDataCategoryGroupResult elements. describeDataCategoryGroupStructures takes the
    // pairs list and top flag instead. LocaleOptions is accepted here as well, and
    // InvalidSObjectFault is declared.
    @WebMethod
    @RequestWrapper(localName = "describeDataCategoryGroups", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeDataCategoryGroups")
    @ResponseWrapper(localName = "describeDataCategoryGroupsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeDataCategoryGroupsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<DescribeDataCategoryGroupResult> describeDataCategoryGroups(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjectType")
        List<String> sObjectType,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidSObjectFault, UnexpectedErrorFault;

    // Sends no body parameters and only session and call options headers. It returns one
    // GetServerTimestampResult. Apart from login, the methods carrying only these two in-headers
    // are the getUserInfo, logout, sendEmail, sendEmailMessage, getUpdated, getDeleted,
    // setPassword, invalidateSessions and emptyRecycleBin calls.
    @WebMethod
    @RequestWrapper(localName = "getServerTimestamp", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.GetServerTimestamp")
    @ResponseWrapper(localName = "getServerTimestampResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.GetServerTimestampResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public GetServerTimestampResult getServerTimestamp(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends a list of session id strings under sessionIds while the caller's own session still
    // goes in the SessionHeader. The id list and the header are separate inputs. The result is a
    // list of InvalidateSessionsResult. UnexpectedErrorFault is the only checked fault.
    @WebMethod
    @RequestWrapper(localName = "invalidateSessions", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.InvalidateSessions")
    @ResponseWrapper(localName = "invalidateSessionsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.InvalidateSessionsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<InvalidateSessionsResult> invalidateSessions(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sessionIds")
        List<String> sessionIds,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends one sObjectType string and returns a single DescribeSObjectResult. describeSObjects
    // takes a list under the same element name, returns a list of the same result type, and uses
    // identical headers and faults. Switching between them changes only the argument and return
    // shapes.
    @WebMethod
    @RequestWrapper(localName = "describeSObject", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeSObject")
    @ResponseWrapper(localName = "describeSObjectResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeSObjectResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public DescribeSObjectResult describeSObject(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjectType")
        String sObjectType,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidSObjectFault, UnexpectedErrorFault;

    // The only method without a SessionHeader parameter, so it is the one call that can be made
    // with no session; LoginScopeHeader and CallOptions are its only headers. It is also the only
    // method with no LimitInfoHeader holder. username and password are both String, so swapping
    // them compiles silently. LoginFault is declared only here, alongside InvalidIdFault and
    // UnexpectedErrorFault.
    @WebMethod
    @RequestWrapper(localName = "login", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.Login")
    @ResponseWrapper(localName = "loginResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.LoginResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public LoginResult login(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "username")
        String username,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "password")
        String password,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LoginScopeHeader", header = true)
        LoginScopeHeader loginScopeHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions
    ) throws LoginFault, InvalidIdFault, UnexpectedErrorFault;

    // Sends a list of quickActionNames and one contextId string and returns
    // QuickActionTemplateResult elements. Package version and locale headers are accepted. No
    // faults are declared, so any error is an unchecked exception.
    @WebMethod
    @RequestWrapper(localName = "retrieveQuickActionTemplates", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.RetrieveQuickActionTemplates")
    @ResponseWrapper(localName = "retrieveQuickActionTemplatesResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.RetrieveQuickActionTemplatesResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<QuickActionTemplateResult> retrieveQuickActionTemplates(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "quickActionNames")
        List<String> quickActionNames,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "contextId")
        String contextId,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Sends a queryLocator string and returns the same QueryResult type as query and queryAll.
    // QueryOptions is its only extra header. It declares four faults, dropping InvalidSObjectFault
    // and InvalidIdFault from the query set while keeping InvalidQueryLocatorFault.
    @WebMethod
    @RequestWrapper(localName = "queryMore", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.QueryMore")
    @ResponseWrapper(localName = "queryMoreResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.QueryMoreResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public QueryResult queryMore(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "queryLocator")
        String queryLocator,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "QueryOptions", header = true)
        QueryOptions queryOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidFieldFault, MalformedQueryFault, UnexpectedErrorFault, InvalidQueryLocatorFault;

    // Sends a list of type names under sObjectType and returns a list of DescribeSObjectResult.
    // The headers and the two declared faults match describeSObject exactly. Only the list-in,
    // list-out shape differs.
    @WebMethod
    @RequestWrapper(localName = "describeSObjects", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeSObjects")
    @ResponseWrapper(localName = "describeSObjectsResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeSObjectsResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<DescribeSObjectResult> describeSObjects(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjectType")
        List<String> sObjectType,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidSObjectFault, UnexpectedErrorFault;

    // Sends a list of ids and returns EmptyRecycleBinResult elements. Unlike delete and undelete,
    // it accepts no optional headers beyond session and call options. UnexpectedErrorFault is the
    // only checked fault.
    @WebMethod
    @RequestWrapper(localName = "emptyRecycleBin", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.EmptyRecycleBin")
    @ResponseWrapper(localName = "emptyRecycleBinResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.EmptyRecycleBinResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<EmptyRecycleBinResult> emptyRecycleBin(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "ids")
        List<String> ids,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends externalIDFieldName as one String ahead of the SObject list and returns UpsertResult
    // elements rather than SaveResult. The in-headers match update, OwnerChangeOptions included.
    // DebuggingInfo and LimitInfoHeader holders are filled after the call. The same four faults as
    // create and update are declared.
    @WebMethod
    @RequestWrapper(localName = "upsert", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.Upsert")
    @ResponseWrapper(localName = "upsertResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.UpsertResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<UpsertResult> upsert(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "externalIDFieldName")
        String externalIDFieldName,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "sObjects")
        List<com.sforce.soap.partner.sobject.SObject> sObjects,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AssignmentRuleHeader", header = true)
        AssignmentRuleHeader assignmentRuleHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "MruHeader", header = true)
        MruHeader mruHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllowFieldTruncationHeader", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DisableFeedTrackingHeader", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "StreamingEnabledHeader", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllOrNoneHeader", header = true)
        AllOrNoneHeader allOrNoneHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DuplicateRuleHeader", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingHeader", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "EmailHeader", header = true)
        EmailHeader emailHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "OwnerChangeOptions", header = true)
        OwnerChangeOptions ownerChangeOptions,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingInfo", header = true)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidFieldFault, InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault;

    // Sends LeadConvert objects under leadConverts and returns LeadConvertResult elements. Its
    // in-headers match process: truncation, feed tracking, streaming, duplicate rule, locale,
    // debugging and package version. It takes no AllOrNoneHeader. A DebuggingInfo holder is filled
    // alongside limit information, and UnexpectedErrorFault is the one checked fault.
    @WebMethod
    @RequestWrapper(localName = "convertLead", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.ConvertLead")
    @ResponseWrapper(localName = "convertLeadResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.ConvertLeadResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<LeadConvertResult> convertLead(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "leadConverts")
        List<LeadConvert> leadConverts,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllowFieldTruncationHeader", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DisableFeedTrackingHeader", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "StreamingEnabledHeader", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DuplicateRuleHeader", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingHeader", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingInfo", header = true)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends a list of ids and returns DeleteResult elements. UserTerritoryDeleteHeader is accepted
    // only here. Its header parameters come in a different order from the save calls, with
    // PackageVersionHeader, UserTerritoryDeleteHeader and EmailHeader ahead of the truncation
    // header. Each header has a distinct type, so copying an argument list from create or update
    // fails to compile instead of misrouting headers.
    @WebMethod
    @RequestWrapper(localName = "delete", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.Delete")
    @ResponseWrapper(localName = "deleteResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DeleteResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public List<DeleteResult> delete(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "ids")
        List<String> ids,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "UserTerritoryDeleteHeader", header = true)
        UserTerritoryDeleteHeader userTerritoryDeleteHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "EmailHeader", header = true)
        EmailHeader emailHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllowFieldTruncationHeader", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DisableFeedTrackingHeader", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "StreamingEnabledHeader", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "AllOrNoneHeader", header = true)
        AllOrNoneHeader allOrNoneHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DuplicateRuleHeader", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "LocaleOptions", header = true)
        LocaleOptions localeOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingHeader", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "DebuggingInfo", header = true)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends no body parameters and returns one DescribeGlobalTheme2 value from the result element.
    // Session, call options and package version are its in-headers. UnexpectedErrorFault is the
    // only checked fault, and LimitInfoHeader comes back through the holder as in the other calls.
    @WebMethod
    @RequestWrapper(localName = "describeGlobalTheme", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeGlobalTheme")
    @ResponseWrapper(localName = "describeGlobalThemeResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeGlobalThemeResponse")
    @WebResult(targetNamespace = "urn:partner.soap.sforce.com", name = "result")
    public DescribeGlobalTheme2 describeGlobalTheme(
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "SessionHeader", header = true)
        SessionHeader sessionHeader,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "CallOptions", header = true)
        CallOptions callOptions,
        @WebParam(targetNamespace = "urn:partner.soap.sforce.com", name = "PackageVersionHeader", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(mode = WebParam.Mode.OUT, targetNamespace = "urn:partner.soap.sforce.com", name = "LimitInfoHeader", header = true)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;
}
