/*
 * Invokes, from the command line, every operation of the Soap port that SforceService supplies,
 * one after another, and prints each returned value together with whatever the port left in the
 * output holders. main first picks a WSDL location, which is either the default held by
 * SforceService or a file path or URL given as the first argument. It then builds the service
 * under a fixed qualified name and takes a single port that all the blocks share. The blocks run
 * strictly in source order, and each passes only null, empty-string, false or zero inputs inside
 * its own brace scope. Caught faults are printed and the run moves on, while an uncaught exception
 * ends main before System.exit(0).
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.ws.Holder;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * Has only static members and a private constructor, so main is the only way in. No instance state
 * exists, and everything main needs is held in local variables.
 */
public final class Soap_Soap_Client {
    /**
     * Passed to the SforceService constructor together with the chosen WSDL URL. The namespace URI
     * and local part are both fixed, so a WSDL supplied on the command line is still opened under
     * this same service name.
     */
    private static final QName SERVICE_NAME = new QName("urn:partner.soap.sforce.com", "SforceService");
    /**
     * Empty and private, so no code outside the class can create an instance. Making it public
     * would not change anything, because main uses no instance state.
     */
    private Soap_Soap_Client() {
    }
    /**
     * Reads at most the first argument and ignores the rest. The throws clause lets checked
     * exceptions from the unguarded calls, and any fault type a catch list leaves out, pass
     * straight out of main. The JVM then ends with an error instead of reaching the exit call at
     * the bottom.
     */
    public static void main(String args[]) throws Exception {
        // Starts from the location held by SforceService. This value stays in use when there is no
        // argument, when the argument is empty, or when parsing the argument throws
        // MalformedURLException.
        URL wsdlURL = SforceService.WSDL_LOCATION;
        // The null check comes before the equals test, and the constant-first equals cannot throw
        // in any case. An empty first argument, for example "" passed from a shell, is treated the
        // same as no argument at all.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) {
            // The File is built only to ask whether the path exists. Creating the File object does
            // not read the file or check that it is a WSDL.
            File wsdlFile = new File(args[0]);
            try {
                // A path that exists on disk is tried first. For example, wsdl/partner.wsdl in the
                // working directory becomes a file: URL. Any other text, including the path of a
                // missing file, falls through to URL parsing.
                if (wsdlFile.exists()) {
                    // toURI gives an absolute file URI, so a relative path is resolved against the
                    // working directory at the moment this runs, not later.
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    // Text with no known protocol fails here. For example, a mistyped name such as
                    // partner.wsd, which matches no file, has no scheme and raises
                    // MalformedURLException.
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              // The stack trace is printed and nothing is rethrown. wsdlURL then keeps the default
              // it was given at the start, and the run goes on against that default without any
              // further notice.
              e.printStackTrace();
            }
        }
      
        // Combines the chosen URL with SERVICE_NAME. Any exception raised while building the
        // service leaves main before a single operation is invoked, so none of the later output
        // appears.
        SforceService ss = new SforceService(wsdlURL, SERVICE_NAME);
        // One port object is used by every block below. Anything configured on it would affect all
        // later calls, but nothing is configured here, so each call gets its headers only through
        // its own arguments.
        Soap port = ss.getSoap();
        
        // Invoke the operation.
        { // Create holders for the output parameters merge.
            // Every merge input is null. The session header in particular is null, and the same is
            // true of every block that follows, so no call in this method supplies a session value
            // of its own.
            List<com.sforce.soap.partner.MergeRequest> _merge_mergeRequest = null;
            SessionHeader _merge_sessionHeader = null;
            CallOptions _merge_callOptions = null;
            AssignmentRuleHeader _merge_assignmentRuleHeader = null;
            MruHeader _merge_mruHeader = null;
            AllowFieldTruncationHeader _merge_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _merge_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _merge_streamingEnabledHeader = null;
            DuplicateRuleHeader _merge_duplicateRuleHeader = null;
            LocaleOptions _merge_localeOptions = null;
            DebuggingHeader _merge_debuggingHeader = null;
            PackageVersionHeader _merge_packageVersionHeader = null;
            EmailHeader _merge_emailHeader = null;
    
            // Printed before the call. If the call blocks or throws something that is not caught,
            // the last line on standard output names the operation that was running.
            System.out.println("Invoking merge...");
            // A Java method returns only one value, so the extra outputs come back through Holder
            // objects that the port can write into. The holders are created fresh inside each
            // block, so no block can see another block's output.
            Holder<com.sforce.soap.partner.DebuggingInfo> _merge_debuggingInfo = new Holder<com.sforce.soap.partner.DebuggingInfo>();
            Holder<com.sforce.soap.partner.LimitInfoHeader> _merge_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes fifteen positional arguments: the thirteen inputs, then the debugging-info
                // holder, then the limit-info holder. Most of the header types differ from one
                // another, so a misplaced argument usually fails to compile. Even so, the order
                // must follow the Soap interface exactly.
                java.util.List<com.sforce.soap.partner.MergeResult> _merge__return = port.merge(_merge_mergeRequest, _merge_sessionHeader, _merge_callOptions, _merge_assignmentRuleHeader, _merge_mruHeader, _merge_allowFieldTruncationHeader, _merge_disableFeedTrackingHeader, _merge_streamingEnabledHeader, _merge_duplicateRuleHeader, _merge_localeOptions, _merge_debuggingHeader, _merge_packageVersionHeader, _merge_emailHeader, _merge_debuggingInfo, _merge_limitInfoHeader);
                // String concatenation turns a null reference into the text null. A null list
                // therefore prints as merge.result=null and does not throw. A non-null list prints
                // through its own toString.
                System.out.println("merge.result=" + _merge__return);
                // The holders are read only after the call returns normally. If the call throws,
                // these prints are skipped, and both holders go out of scope with the block.
                System.out.println("merge._merge_debuggingInfo=" + _merge_debuggingInfo.value);
                System.out.println("merge._merge_limitInfoHeader=" + _merge_limitInfoHeader.value);
            } catch (InvalidFieldFault e) {        
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidIdFault e) {        
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters getUserInfo.
            // getUserInfo takes only a session header and call options, and both are null here.
            SessionHeader _getUserInfo_sessionHeader = null;
            CallOptions _getUserInfo_callOptions = null;
    
            System.out.println("Invoking getUserInfo...");
            // Only the limit-info holder is created, because this operation has no debugging-info
            // output.
            Holder<com.sforce.soap.partner.LimitInfoHeader> _getUserInfo_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Returns a single object rather than a list. Its toString decides what the
                // following print shows, or the text null if nothing came back.
                com.sforce.soap.partner.GetUserInfoResult _getUserInfo__return = port.getUserInfo(_getUserInfo_sessionHeader, _getUserInfo_callOptions, _getUserInfo_limitInfoHeader);
                System.out.println("getUserInfo.result=" + _getUserInfo__return);
                System.out.println("getUserInfo._getUserInfo_limitInfoHeader=" + _getUserInfo_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeAllTabs.
            // describeAllTabs takes the same two base inputs as getUserInfo plus a package version
            // header, and all three are null.
            SessionHeader _describeAllTabs_sessionHeader = null;
            CallOptions _describeAllTabs_callOptions = null;
            PackageVersionHeader _describeAllTabs_packageVersionHeader = null;
    
            System.out.println("Invoking describeAllTabs...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeAllTabs_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Returns a list of DescribeTabSetResult, the same element type that describeTabs
                // returns further down. This call takes three inputs, and describeTabs takes the
                // same three.
                java.util.List<com.sforce.soap.partner.DescribeTabSetResult> _describeAllTabs__return = port.describeAllTabs(_describeAllTabs_sessionHeader, _describeAllTabs_callOptions, _describeAllTabs_packageVersionHeader, _describeAllTabs_limitInfoHeader);
                System.out.println("describeAllTabs.result=" + _describeAllTabs__return);
                System.out.println("describeAllTabs._describeAllTabs_limitInfoHeader=" + _describeAllTabs_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describePrimaryCompactLayouts.
            // The list of object type names is null, not an empty list. The port receives exactly
            // this null reference.
            java.util.List<java.lang.String> _describePrimaryCompactLayouts_sObjectTypes = null;
            SessionHeader _describePrimaryCompactLayouts_sessionHeader = null;
            CallOptions _describePrimaryCompactLayouts_callOptions = null;
            PackageVersionHeader _describePrimaryCompactLayouts_packageVersionHeader = null;
    
            System.out.println("Invoking describePrimaryCompactLayouts...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describePrimaryCompactLayouts_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            // This call has no try around it. Any exception it throws leaves main at once, so none
            // of the later operations run and System.exit(0) is never reached. The same holds for
            // every other block that has no try.
            java.util.List<com.sforce.soap.partner.DescribePrimaryCompactLayoutsResult> _describePrimaryCompactLayouts__return = port.describePrimaryCompactLayouts(_describePrimaryCompactLayouts_sObjectTypes, _describePrimaryCompactLayouts_sessionHeader, _describePrimaryCompactLayouts_callOptions, _describePrimaryCompactLayouts_packageVersionHeader, _describePrimaryCompactLayouts_limitInfoHeader);
            System.out.println("describePrimaryCompactLayouts.result=" + _describePrimaryCompactLayouts__return);
            System.out.println("describePrimaryCompactLayouts._describePrimaryCompactLayouts_limitInfoHeader=" + _describePrimaryCompactLayouts_limitInfoHeader.value);
            
        }
        { // Create holders for the output parameters describeQuickActions.
            // The request list is null, and the remaining three inputs are null headers. Among the
            // headers, only the locale options set this block apart from
            // describePrimaryCompactLayouts.
            java.util.List<com.sforce.soap.partner.QuickActionTypeRequest> _describeQuickActions_quickActionTypeRequests = null;
            SessionHeader _describeQuickActions_sessionHeader = null;
            CallOptions _describeQuickActions_callOptions = null;
            PackageVersionHeader _describeQuickActions_packageVersionHeader = null;
            LocaleOptions _describeQuickActions_localeOptions = null;
    
            System.out.println("Invoking describeQuickActions...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeQuickActions_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            // Unguarded like describePrimaryCompactLayouts. A failure here stops the sequence
            // before executeListView and every block after it.
            java.util.List<com.sforce.soap.partner.DescribeQuickActionResult> _describeQuickActions__return = port.describeQuickActions(_describeQuickActions_quickActionTypeRequests, _describeQuickActions_sessionHeader, _describeQuickActions_callOptions, _describeQuickActions_packageVersionHeader, _describeQuickActions_localeOptions, _describeQuickActions_limitInfoHeader);
            System.out.println("describeQuickActions.result=" + _describeQuickActions__return);
            System.out.println("describeQuickActions._describeQuickActions_limitInfoHeader=" + _describeQuickActions_limitInfoHeader.value);
            
        }
        { // Create holders for the output parameters executeListView.
            // A single request object is passed in, not a list, and here it is null. The MRU
            // header is the only header this call shares with the write operations further down.
            ExecuteListViewRequest _executeListView_pExecuteListView = null;
            SessionHeader _executeListView_sessionHeader = null;
            CallOptions _executeListView_callOptions = null;
            MruHeader _executeListView_mruHeader = null;
    
            System.out.println("Invoking executeListView...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _executeListView_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            // Also unguarded. Its single ExecuteListViewResult, or null, is printed through string
            // concatenation.
            ExecuteListViewResult _executeListView__return = port.executeListView(_executeListView_pExecuteListView, _executeListView_sessionHeader, _executeListView_callOptions, _executeListView_mruHeader, _executeListView_limitInfoHeader);
            System.out.println("executeListView.result=" + _executeListView__return);
            System.out.println("executeListView._executeListView_limitInfoHeader=" + _executeListView_limitInfoHeader.value);
            
        }
        { // Create holders for the output parameters describeSoftphoneLayout.
            // Takes the same three null inputs as describeAllTabs: a session header, call options
            // and a package version header.
            SessionHeader _describeSoftphoneLayout_sessionHeader = null;
            CallOptions _describeSoftphoneLayout_callOptions = null;
            PackageVersionHeader _describeSoftphoneLayout_packageVersionHeader = null;
    
            System.out.println("Invoking describeSoftphoneLayout...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSoftphoneLayout_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Guarded only against UnexpectedErrorFault. Any other failure here still ends
                // main.
                DescribeSoftphoneLayoutResult _describeSoftphoneLayout__return = port.describeSoftphoneLayout(_describeSoftphoneLayout_sessionHeader, _describeSoftphoneLayout_callOptions, _describeSoftphoneLayout_packageVersionHeader, _describeSoftphoneLayout_limitInfoHeader);
                System.out.println("describeSoftphoneLayout.result=" + _describeSoftphoneLayout__return);
                System.out.println("describeSoftphoneLayout._describeSoftphoneLayout_limitInfoHeader=" + _describeSoftphoneLayout_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters update.
            // update takes the largest header set of the write calls, together with upsert. It
            // includes the AllOrNoneHeader and OwnerChangeOptions that merge does not take. The
            // record list itself is null.
            java.util.List<com.sforce.soap.partner.sobject.SObject> _update_sObjects = null;
            SessionHeader _update_sessionHeader = null;
            CallOptions _update_callOptions = null;
            AssignmentRuleHeader _update_assignmentRuleHeader = null;
            MruHeader _update_mruHeader = null;
            AllowFieldTruncationHeader _update_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _update_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _update_streamingEnabledHeader = null;
            AllOrNoneHeader _update_allOrNoneHeader = null;
            DuplicateRuleHeader _update_duplicateRuleHeader = null;
            LocaleOptions _update_localeOptions = null;
            DebuggingHeader _update_debuggingHeader = null;
            PackageVersionHeader _update_packageVersionHeader = null;
            EmailHeader _update_emailHeader = null;
            OwnerChangeOptions _update_ownerChangeOptions = null;
    
            // Announces update before its two holders are created. If holder creation failed, the
            // output would still show which block was reached.
            System.out.println("Invoking update...");
            Holder<com.sforce.soap.partner.DebuggingInfo> _update_debuggingInfo = new Holder<com.sforce.soap.partner.DebuggingInfo>();
            Holder<com.sforce.soap.partner.LimitInfoHeader> _update_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes seventeen positional arguments: fifteen inputs and then two holders. Two
                // of the inputs are the same kind of header in a different position compared with
                // merge (AllOrNoneHeader follows StreamingEnabledHeader). Copying an argument list
                // from one write block to another therefore needs checking against each signature.
                java.util.List<com.sforce.soap.partner.SaveResult> _update__return = port.update(_update_sObjects, _update_sessionHeader, _update_callOptions, _update_assignmentRuleHeader, _update_mruHeader, _update_allowFieldTruncationHeader, _update_disableFeedTrackingHeader, _update_streamingEnabledHeader, _update_allOrNoneHeader, _update_duplicateRuleHeader, _update_localeOptions, _update_debuggingHeader, _update_packageVersionHeader, _update_emailHeader, _update_ownerChangeOptions, _update_debuggingInfo, _update_limitInfoHeader);
                System.out.println("update.result=" + _update__return);
                System.out.println("update._update_debuggingInfo=" + _update_debuggingInfo.value);
                System.out.println("update._update_limitInfoHeader=" + _update_limitInfoHeader.value);
            } catch (InvalidFieldFault e) {        
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidIdFault e) {        
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters performQuickActions.
            java.util.List<com.sforce.soap.partner.PerformQuickActionRequest> _performQuickActions_quickActionRequests = null;
            SessionHeader _performQuickActions_sessionHeader = null;
            CallOptions _performQuickActions_callOptions = null;
            AssignmentRuleHeader _performQuickActions_assignmentRuleHeader = null;
            MruHeader _performQuickActions_mruHeader = null;
            AllowFieldTruncationHeader _performQuickActions_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _performQuickActions_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _performQuickActions_streamingEnabledHeader = null;
            AllOrNoneHeader _performQuickActions_allOrNoneHeader = null;
            DuplicateRuleHeader _performQuickActions_duplicateRuleHeader = null;
            LocaleOptions _performQuickActions_localeOptions = null;
            DebuggingHeader _performQuickActions_debuggingHeader = null;
            PackageVersionHeader _performQuickActions_packageVersionHeader = null;
            EmailHeader _performQuickActions_emailHeader = null;
            OwnerChangeOptions _performQuickActions_ownerChangeOptions = null;
    
            System.out.println("Invoking performQuickActions...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _performQuickActions_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            java.util.List<com.sforce.soap.partner.PerformQuickActionResult> _performQuickActions__return = port.performQuickActions(_performQuickActions_quickActionRequests, _performQuickActions_sessionHeader, _performQuickActions_callOptions, _performQuickActions_assignmentRuleHeader, _performQuickActions_mruHeader, _performQuickActions_allowFieldTruncationHeader, _performQuickActions_disableFeedTrackingHeader, _performQuickActions_streamingEnabledHeader, _performQuickActions_allOrNoneHeader, _performQuickActions_duplicateRuleHeader, _performQuickActions_localeOptions, _performQuickActions_debuggingHeader, _performQuickActions_packageVersionHeader, _performQuickActions_emailHeader, _performQuickActions_ownerChangeOptions, _performQuickActions_limitInfoHeader);
            System.out.println("performQuickActions.result=" + _performQuickActions__return);
            System.out.println("performQuickActions._performQuickActions_limitInfoHeader=" + _performQuickActions_limitInfoHeader.value);
            
        }
        { // Create holders for the output parameters setPassword.
            // userId and password are both empty strings rather than null, and both are Strings.
            // If the two were swapped in the call, it would still compile without any warning.
            java.lang.String _setPassword_userId = "";
            java.lang.String _setPassword_password = "";
            SessionHeader _setPassword_sessionHeader = null;
            CallOptions _setPassword_callOptions = null;
    
            System.out.println("Invoking setPassword...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _setPassword_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Passes the two strings in the order userId then password, followed by the null
                // headers and the holder.
                SetPasswordResult _setPassword__return = port.setPassword(_setPassword_userId, _setPassword_password, _setPassword_sessionHeader, _setPassword_callOptions, _setPassword_limitInfoHeader);
                System.out.println("setPassword.result=" + _setPassword__return);
                System.out.println("setPassword._setPassword_limitInfoHeader=" + _setPassword_limitInfoHeader.value);
            } catch (InvalidNewPasswordFault e) {        
                System.out.println("Expected exception: InvalidNewPasswordFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidIdFault e) {        
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters logout.
            // logout needs only the session header and call options, and both are null.
            SessionHeader _logout_sessionHeader = null;
            CallOptions _logout_callOptions = null;
    
            // Runs in the middle of the sequence, before login near the end. No later block reads
            // anything that this call produces.
            System.out.println("Invoking logout...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _logout_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // The return type is void, so nothing is assigned. Only the limit-info holder is
                // printed afterwards.
                port.logout(_logout_sessionHeader, _logout_callOptions, _logout_limitInfoHeader);
        
                System.out.println("logout._logout_limitInfoHeader=" + _logout_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters retrieve.
            // fieldList and sObjectType are adjacent Strings, both empty. If their order were
            // swapped in the call, it would still compile.
            java.lang.String _retrieve_fieldList = "";
            java.lang.String _retrieve_sObjectType = "";
            // The id list is null. This call takes ids as a list of strings, unlike create and
            // update, which take record objects.
            java.util.List<java.lang.String> _retrieve_ids = null;
            SessionHeader _retrieve_sessionHeader = null;
            CallOptions _retrieve_callOptions = null;
            QueryOptions _retrieve_queryOptions = null;
            MruHeader _retrieve_mruHeader = null;
            PackageVersionHeader _retrieve_packageVersionHeader = null;
    
            System.out.println("Invoking retrieve...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _retrieve_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes nine arguments. It is one of the few calls that carries a QueryOptions
                // header together with MRU and package version headers.
                java.util.List<com.sforce.soap.partner.sobject.SObject> _retrieve__return = port.retrieve(_retrieve_fieldList, _retrieve_sObjectType, _retrieve_ids, _retrieve_sessionHeader, _retrieve_callOptions, _retrieve_queryOptions, _retrieve_mruHeader, _retrieve_packageVersionHeader, _retrieve_limitInfoHeader);
                System.out.println("retrieve.result=" + _retrieve__return);
                System.out.println("retrieve._retrieve_limitInfoHeader=" + _retrieve_limitInfoHeader.value);
            } catch (InvalidFieldFault e) {        
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            } catch (MalformedQueryFault e) {        
                System.out.println("Expected exception: MalformedQueryFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidIdFault e) {        
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters queryAll.
            // The query text is an empty string, and it is the only non-header input for queryAll.
            java.lang.String _queryAll_queryString = "";
            SessionHeader _queryAll_sessionHeader = null;
            CallOptions _queryAll_callOptions = null;
            QueryOptions _queryAll_queryOptions = null;
    
            System.out.println("Invoking queryAll...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _queryAll_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes five arguments. This is fewer than query further down, which also passes
                // an MRU header and a package version header.
                QueryResult _queryAll__return = port.queryAll(_queryAll_queryString, _queryAll_sessionHeader, _queryAll_callOptions, _queryAll_queryOptions, _queryAll_limitInfoHeader);
                System.out.println("queryAll.result=" + _queryAll__return);
                System.out.println("queryAll._queryAll_limitInfoHeader=" + _queryAll_limitInfoHeader.value);
            } catch (InvalidFieldFault e) {        
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            } catch (MalformedQueryFault e) {        
                System.out.println("Expected exception: MalformedQueryFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidIdFault e) {        
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidQueryLocatorFault e) {        
                System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters getUpdated.
            // The object type is an empty string, and the range runs from the start date to the
            // end date below.
            java.lang.String _getUpdated_sObjectType = "";
            // The start and end dates are both null XMLGregorianCalendar values of the same type.
            // If they were swapped in the call, it would still compile.
            XMLGregorianCalendar _getUpdated_startDate = null;
            XMLGregorianCalendar _getUpdated_endDate = null;
            SessionHeader _getUpdated_sessionHeader = null;
            CallOptions _getUpdated_callOptions = null;
    
            System.out.println("Invoking getUpdated...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _getUpdated_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes six arguments and returns a single GetUpdatedResult. getDeleted further
                // down has exactly the same argument shape.
                GetUpdatedResult _getUpdated__return = port.getUpdated(_getUpdated_sObjectType, _getUpdated_startDate, _getUpdated_endDate, _getUpdated_sessionHeader, _getUpdated_callOptions, _getUpdated_limitInfoHeader);
                System.out.println("getUpdated.result=" + _getUpdated__return);
                System.out.println("getUpdated._getUpdated_limitInfoHeader=" + _getUpdated_limitInfoHeader.value);
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters undelete.
            // Identifiers are passed as a null list of strings. The header set matches the write
            // calls, apart from the assignment-rule, MRU, email and owner-change headers, which
            // this call does not take.
            java.util.List<java.lang.String> _undelete_ids = null;
            SessionHeader _undelete_sessionHeader = null;
            CallOptions _undelete_callOptions = null;
            AllowFieldTruncationHeader _undelete_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _undelete_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _undelete_streamingEnabledHeader = null;
            AllOrNoneHeader _undelete_allOrNoneHeader = null;
            DuplicateRuleHeader _undelete_duplicateRuleHeader = null;
            LocaleOptions _undelete_localeOptions = null;
            DebuggingHeader _undelete_debuggingHeader = null;
            PackageVersionHeader _undelete_packageVersionHeader = null;
    
            System.out.println("Invoking undelete...");
            Holder<com.sforce.soap.partner.DebuggingInfo> _undelete_debuggingInfo = new Holder<com.sforce.soap.partner.DebuggingInfo>();
            Holder<com.sforce.soap.partner.LimitInfoHeader> _undelete_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes thirteen arguments: eleven inputs followed by the debugging-info holder
                // and the limit-info holder.
                java.util.List<com.sforce.soap.partner.UndeleteResult> _undelete__return = port.undelete(_undelete_ids, _undelete_sessionHeader, _undelete_callOptions, _undelete_allowFieldTruncationHeader, _undelete_disableFeedTrackingHeader, _undelete_streamingEnabledHeader, _undelete_allOrNoneHeader, _undelete_duplicateRuleHeader, _undelete_localeOptions, _undelete_debuggingHeader, _undelete_packageVersionHeader, _undelete_debuggingInfo, _undelete_limitInfoHeader);
                System.out.println("undelete.result=" + _undelete__return);
                System.out.println("undelete._undelete_debuggingInfo=" + _undelete_debuggingInfo.value);
                System.out.println("undelete._undelete_limitInfoHeader=" + _undelete_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters create.
            // create takes the same headers as update except OwnerChangeOptions. The record list
            // is null.
            java.util.List<com.sforce.soap.partner.sobject.SObject> _create_sObjects = null;
            SessionHeader _create_sessionHeader = null;
            CallOptions _create_callOptions = null;
            AssignmentRuleHeader _create_assignmentRuleHeader = null;
            MruHeader _create_mruHeader = null;
            AllowFieldTruncationHeader _create_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _create_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _create_streamingEnabledHeader = null;
            AllOrNoneHeader _create_allOrNoneHeader = null;
            DuplicateRuleHeader _create_duplicateRuleHeader = null;
            LocaleOptions _create_localeOptions = null;
            DebuggingHeader _create_debuggingHeader = null;
            PackageVersionHeader _create_packageVersionHeader = null;
            EmailHeader _create_emailHeader = null;
    
            System.out.println("Invoking create...");
            Holder<com.sforce.soap.partner.DebuggingInfo> _create_debuggingInfo = new Holder<com.sforce.soap.partner.DebuggingInfo>();
            Holder<com.sforce.soap.partner.LimitInfoHeader> _create_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes sixteen arguments: fourteen inputs and two holders.
                java.util.List<com.sforce.soap.partner.SaveResult> _create__return = port.create(_create_sObjects, _create_sessionHeader, _create_callOptions, _create_assignmentRuleHeader, _create_mruHeader, _create_allowFieldTruncationHeader, _create_disableFeedTrackingHeader, _create_streamingEnabledHeader, _create_allOrNoneHeader, _create_duplicateRuleHeader, _create_localeOptions, _create_debuggingHeader, _create_packageVersionHeader, _create_emailHeader, _create_debuggingInfo, _create_limitInfoHeader);
                System.out.println("create.result=" + _create__return);
                System.out.println("create._create_debuggingInfo=" + _create_debuggingInfo.value);
                System.out.println("create._create_limitInfoHeader=" + _create_limitInfoHeader.value);
            } catch (InvalidFieldFault e) {        
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidIdFault e) {        
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeAvailableQuickActions.
            // A single object type is passed as an empty string, not as a list. Compare
            // describeQuickActions, which takes a list of request objects.
            java.lang.String _describeAvailableQuickActions_objectType = "";
            SessionHeader _describeAvailableQuickActions_sessionHeader = null;
            CallOptions _describeAvailableQuickActions_callOptions = null;
            PackageVersionHeader _describeAvailableQuickActions_packageVersionHeader = null;
            LocaleOptions _describeAvailableQuickActions_localeOptions = null;
    
            System.out.println("Invoking describeAvailableQuickActions...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeAvailableQuickActions_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            // Unguarded. If this call fails, sendEmail and every operation after it are skipped,
            // and the process does not end through System.exit(0).
            java.util.List<com.sforce.soap.partner.DescribeQuickActionResult> _describeAvailableQuickActions__return = port.describeAvailableQuickActions(_describeAvailableQuickActions_objectType, _describeAvailableQuickActions_sessionHeader, _describeAvailableQuickActions_callOptions, _describeAvailableQuickActions_packageVersionHeader, _describeAvailableQuickActions_localeOptions, _describeAvailableQuickActions_limitInfoHeader);
            System.out.println("describeAvailableQuickActions.result=" + _describeAvailableQuickActions__return);
            System.out.println("describeAvailableQuickActions._describeAvailableQuickActions_limitInfoHeader=" + _describeAvailableQuickActions_limitInfoHeader.value);
            
        }
        { // Create holders for the output parameters sendEmail.
            // The message list is null and typed as Email. sendEmailMessage further down takes
            // SingleEmailMessage instead.
            java.util.List<com.sforce.soap.partner.Email> _sendEmail_messages = null;
            SessionHeader _sendEmail_sessionHeader = null;
            CallOptions _sendEmail_callOptions = null;
    
            System.out.println("Invoking sendEmail...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _sendEmail_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Returns the same SendEmailResult list type as sendEmailMessage.
                java.util.List<com.sforce.soap.partner.SendEmailResult> _sendEmail__return = port.sendEmail(_sendEmail_messages, _sendEmail_sessionHeader, _sendEmail_callOptions, _sendEmail_limitInfoHeader);
                System.out.println("sendEmail.result=" + _sendEmail__return);
                System.out.println("sendEmail._sendEmail_limitInfoHeader=" + _sendEmail_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters search.
            // The search text is an empty string and is passed as the only non-header input.
            java.lang.String _search_searchString = "";
            SessionHeader _search_sessionHeader = null;
            CallOptions _search_callOptions = null;
            PackageVersionHeader _search_packageVersionHeader = null;
    
            System.out.println("Invoking search...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _search_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes five arguments, and its result is a single SearchResult.
                SearchResult _search__return = port.search(_search_searchString, _search_sessionHeader, _search_callOptions, _search_packageVersionHeader, _search_limitInfoHeader);
                System.out.println("search.result=" + _search__return);
                System.out.println("search._search_limitInfoHeader=" + _search_limitInfoHeader.value);
            } catch (InvalidFieldFault e) {        
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (MalformedSearchFault e) {        
                System.out.println("Expected exception: MalformedSearchFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeNouns.
            java.util.List<java.lang.String> _describeNouns_types = null;
            // includeAttributes and includeSObjectFieldNames are both false. They are adjacent
            // booleans, so swapping them in the call would still compile.
            boolean _describeNouns_includeAttributes = false;
            boolean _describeNouns_includeSObjectFieldNames = false;
            SessionHeader _describeNouns_sessionHeader = null;
            CallOptions _describeNouns_callOptions = null;
            PackageVersionHeader _describeNouns_packageVersionHeader = null;
            LocaleOptions _describeNouns_localeOptions = null;
    
            System.out.println("Invoking describeNouns...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeNouns_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            // Unguarded. Its eight arguments are ordered as types, then the two flags, then the
            // headers and the holder.
            java.util.List<com.sforce.soap.partner.NounTypeDescription> _describeNouns__return = port.describeNouns(_describeNouns_types, _describeNouns_includeAttributes, _describeNouns_includeSObjectFieldNames, _describeNouns_sessionHeader, _describeNouns_callOptions, _describeNouns_packageVersionHeader, _describeNouns_localeOptions, _describeNouns_limitInfoHeader);
            System.out.println("describeNouns.result=" + _describeNouns__return);
            System.out.println("describeNouns._describeNouns_limitInfoHeader=" + _describeNouns_limitInfoHeader.value);
            
        }
        { // Create holders for the output parameters query.
            // query takes the largest header set of the three read calls. It adds MRU and package
            // version headers to the inputs that queryAll takes.
            java.lang.String _query_queryString = "";
            SessionHeader _query_sessionHeader = null;
            CallOptions _query_callOptions = null;
            QueryOptions _query_queryOptions = null;
            MruHeader _query_mruHeader = null;
            PackageVersionHeader _query_packageVersionHeader = null;
    
            System.out.println("Invoking query...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _query_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes seven arguments and returns a single QueryResult, the same type that
                // queryAll and queryMore return.
                QueryResult _query__return = port.query(_query_queryString, _query_sessionHeader, _query_callOptions, _query_queryOptions, _query_mruHeader, _query_packageVersionHeader, _query_limitInfoHeader);
                System.out.println("query.result=" + _query__return);
                System.out.println("query._query_limitInfoHeader=" + _query_limitInfoHeader.value);
            } catch (InvalidFieldFault e) {        
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            } catch (MalformedQueryFault e) {        
                System.out.println("Expected exception: MalformedQueryFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidIdFault e) {        
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidQueryLocatorFault e) {        
                System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeTheme.
            // The type list is null. describeGlobalTheme further down takes no type list at all.
            java.util.List<java.lang.String> _describeTheme_sObjectTypes = null;
            SessionHeader _describeTheme_sessionHeader = null;
            CallOptions _describeTheme_callOptions = null;
            PackageVersionHeader _describeTheme_packageVersionHeader = null;
    
            System.out.println("Invoking describeTheme...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeTheme_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Returns a single DescribeThemeResult rather than a list.
                DescribeThemeResult _describeTheme__return = port.describeTheme(_describeTheme_sObjectTypes, _describeTheme_sessionHeader, _describeTheme_callOptions, _describeTheme_packageVersionHeader, _describeTheme_limitInfoHeader);
                System.out.println("describeTheme.result=" + _describeTheme__return);
                System.out.println("describeTheme._describeTheme_limitInfoHeader=" + _describeTheme_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeSObjectListViews.
            java.lang.String _describeSObjectListViews_sObjectType = "";
            // isSoqlCompatible is a primitive false and isSoqlCompatible1 is a separate null
            // ListViewIsSoqlCompatible. Both are passed, one after the other.
            boolean _describeSObjectListViews_isSoqlCompatible = false;
            ListViewIsSoqlCompatible _describeSObjectListViews_isSoqlCompatible1 = null;
            // rowOffset and recordLimit are both zero and are adjacent ints. If they were swapped
            // in the call, it would still compile.
            int _describeSObjectListViews_rowOffset = 0;
            int _describeSObjectListViews_recordLimit = 0;
            SessionHeader _describeSObjectListViews_sessionHeader = null;
            CallOptions _describeSObjectListViews_callOptions = null;
            PackageVersionHeader _describeSObjectListViews_packageVersionHeader = null;
    
            System.out.println("Invoking describeSObjectListViews...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSObjectListViews_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes nine arguments. It returns a DescribeSoqlListViewResult, the same type
                // that describeSoqlListViews returns.
                DescribeSoqlListViewResult _describeSObjectListViews__return = port.describeSObjectListViews(_describeSObjectListViews_sObjectType, _describeSObjectListViews_isSoqlCompatible, _describeSObjectListViews_isSoqlCompatible1, _describeSObjectListViews_rowOffset, _describeSObjectListViews_recordLimit, _describeSObjectListViews_sessionHeader, _describeSObjectListViews_callOptions, _describeSObjectListViews_packageVersionHeader, _describeSObjectListViews_limitInfoHeader);
                System.out.println("describeSObjectListViews.result=" + _describeSObjectListViews__return);
                System.out.println("describeSObjectListViews._describeSObjectListViews_limitInfoHeader=" + _describeSObjectListViews_limitInfoHeader.value);
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters getDeleted.
            // Same shape as getUpdated: an empty type name followed by a null start date and a
            // null end date.
            java.lang.String _getDeleted_sObjectType = "";
            XMLGregorianCalendar _getDeleted_startDate = null;
            XMLGregorianCalendar _getDeleted_endDate = null;
            SessionHeader _getDeleted_sessionHeader = null;
            CallOptions _getDeleted_callOptions = null;
    
            System.out.println("Invoking getDeleted...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _getDeleted_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Returns a single GetDeletedResult. Its two catches mirror the ones in
                // getUpdated.
                GetDeletedResult _getDeleted__return = port.getDeleted(_getDeleted_sObjectType, _getDeleted_startDate, _getDeleted_endDate, _getDeleted_sessionHeader, _getDeleted_callOptions, _getDeleted_limitInfoHeader);
                System.out.println("getDeleted.result=" + _getDeleted__return);
                System.out.println("getDeleted._getDeleted_limitInfoHeader=" + _getDeleted_limitInfoHeader.value);
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeFlexiPages.
            // The list variable is named sObjectType but holds a list, and here it is null.
            java.util.List<java.lang.String> _describeFlexiPages_sObjectType = null;
            SessionHeader _describeFlexiPages_sessionHeader = null;
            CallOptions _describeFlexiPages_callOptions = null;
            PackageVersionHeader _describeFlexiPages_packageVersionHeader = null;
    
            System.out.println("Invoking describeFlexiPages...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeFlexiPages_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // The result is a list of DescribeFlexiPageResult. This is one of the describe
                // calls that catch InvalidIdFault rather than InvalidSObjectFault.
                java.util.List<com.sforce.soap.partner.DescribeFlexiPageResult> _describeFlexiPages__return = port.describeFlexiPages(_describeFlexiPages_sObjectType, _describeFlexiPages_sessionHeader, _describeFlexiPages_callOptions, _describeFlexiPages_packageVersionHeader, _describeFlexiPages_limitInfoHeader);
                System.out.println("describeFlexiPages.result=" + _describeFlexiPages__return);
                System.out.println("describeFlexiPages._describeFlexiPages_limitInfoHeader=" + _describeFlexiPages_limitInfoHeader.value);
            } catch (InvalidIdFault e) {        
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeSearchScopeOrder.
            // Takes only the three common null inputs: session header, call options and package
            // version header.
            SessionHeader _describeSearchScopeOrder_sessionHeader = null;
            CallOptions _describeSearchScopeOrder_callOptions = null;
            PackageVersionHeader _describeSearchScopeOrder_packageVersionHeader = null;
    
            System.out.println("Invoking describeSearchScopeOrder...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSearchScopeOrder_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            // Unguarded. A failure here ends main before describeSoqlListViews and every block
            // after it.
            java.util.List<com.sforce.soap.partner.DescribeSearchScopeOrderResult> _describeSearchScopeOrder__return = port.describeSearchScopeOrder(_describeSearchScopeOrder_sessionHeader, _describeSearchScopeOrder_callOptions, _describeSearchScopeOrder_packageVersionHeader, _describeSearchScopeOrder_limitInfoHeader);
            System.out.println("describeSearchScopeOrder.result=" + _describeSearchScopeOrder__return);
            System.out.println("describeSearchScopeOrder._describeSearchScopeOrder_limitInfoHeader=" + _describeSearchScopeOrder_limitInfoHeader.value);
            
        }
        { // Create holders for the output parameters describeSoqlListViews.
            // A single request object replaces the separate arguments that
            // describeSObjectListViews takes, and here it is null.
            DescribeSoqlListViewsRequest _describeSoqlListViews_soqlListViewRequest = null;
            SessionHeader _describeSoqlListViews_sessionHeader = null;
            CallOptions _describeSoqlListViews_callOptions = null;
            PackageVersionHeader _describeSoqlListViews_packageVersionHeader = null;
    
            System.out.println("Invoking describeSoqlListViews...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSoqlListViews_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes five arguments. It catches the same two faults as
                // describeSObjectListViews.
                DescribeSoqlListViewResult _describeSoqlListViews__return = port.describeSoqlListViews(_describeSoqlListViews_soqlListViewRequest, _describeSoqlListViews_sessionHeader, _describeSoqlListViews_callOptions, _describeSoqlListViews_packageVersionHeader, _describeSoqlListViews_limitInfoHeader);
                System.out.println("describeSoqlListViews.result=" + _describeSoqlListViews__return);
                System.out.println("describeSoqlListViews._describeSoqlListViews_limitInfoHeader=" + _describeSoqlListViews_limitInfoHeader.value);
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeSearchLayouts.
            // The type list is null. The result below is one DescribeSearchLayoutResult per
            // requested type.
            java.util.List<java.lang.String> _describeSearchLayouts_sObjectType = null;
            SessionHeader _describeSearchLayouts_sessionHeader = null;
            CallOptions _describeSearchLayouts_callOptions = null;
            PackageVersionHeader _describeSearchLayouts_packageVersionHeader = null;
    
            System.out.println("Invoking describeSearchLayouts...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSearchLayouts_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Guarded against InvalidSObjectFault and UnexpectedErrorFault only.
                java.util.List<com.sforce.soap.partner.DescribeSearchLayoutResult> _describeSearchLayouts__return = port.describeSearchLayouts(_describeSearchLayouts_sObjectType, _describeSearchLayouts_sessionHeader, _describeSearchLayouts_callOptions, _describeSearchLayouts_packageVersionHeader, _describeSearchLayouts_limitInfoHeader);
                System.out.println("describeSearchLayouts.result=" + _describeSearchLayouts__return);
                System.out.println("describeSearchLayouts._describeSearchLayouts_limitInfoHeader=" + _describeSearchLayouts_limitInfoHeader.value);
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters process.
            // The action list is null. The headers match convertLead's set, without the
            // assignment-rule, MRU and all-or-none headers.
            java.util.List<com.sforce.soap.partner.ProcessRequest> _process_actions = null;
            SessionHeader _process_sessionHeader = null;
            CallOptions _process_callOptions = null;
            AllowFieldTruncationHeader _process_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _process_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _process_streamingEnabledHeader = null;
            DuplicateRuleHeader _process_duplicateRuleHeader = null;
            LocaleOptions _process_localeOptions = null;
            DebuggingHeader _process_debuggingHeader = null;
            PackageVersionHeader _process_packageVersionHeader = null;
    
            System.out.println("Invoking process...");
            Holder<com.sforce.soap.partner.DebuggingInfo> _process_debuggingInfo = new Holder<com.sforce.soap.partner.DebuggingInfo>();
            Holder<com.sforce.soap.partner.LimitInfoHeader> _process_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes twelve arguments: ten inputs, then the debugging-info holder, then the
                // limit-info holder.
                java.util.List<com.sforce.soap.partner.ProcessResult> _process__return = port.process(_process_actions, _process_sessionHeader, _process_callOptions, _process_allowFieldTruncationHeader, _process_disableFeedTrackingHeader, _process_streamingEnabledHeader, _process_duplicateRuleHeader, _process_localeOptions, _process_debuggingHeader, _process_packageVersionHeader, _process_debuggingInfo, _process_limitInfoHeader);
                System.out.println("process.result=" + _process__return);
                System.out.println("process._process_debuggingInfo=" + _process_debuggingInfo.value);
                System.out.println("process._process_limitInfoHeader=" + _process_limitInfoHeader.value);
            } catch (InvalidIdFault e) {        
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeDataCategoryGroupStructures.
            // The pairs list is null, and top is a primitive false passed right after it.
            java.util.List<java.lang.String> _describeDataCategoryGroupStructures_pairs = null;
            boolean _describeDataCategoryGroupStructures_top = false;
            SessionHeader _describeDataCategoryGroupStructures_sessionHeader = null;
            CallOptions _describeDataCategoryGroupStructures_callOptions = null;
            PackageVersionHeader _describeDataCategoryGroupStructures_packageVersionHeader = null;
            LocaleOptions _describeDataCategoryGroupStructures_localeOptions = null;
    
            System.out.println("Invoking describeDataCategoryGroupStructures...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeDataCategoryGroupStructures_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes seven arguments, and the result is a list of group-structure results.
                java.util.List<com.sforce.soap.partner.DescribeDataCategoryGroupStructureResult> _describeDataCategoryGroupStructures__return = port.describeDataCategoryGroupStructures(_describeDataCategoryGroupStructures_pairs, _describeDataCategoryGroupStructures_top, _describeDataCategoryGroupStructures_sessionHeader, _describeDataCategoryGroupStructures_callOptions, _describeDataCategoryGroupStructures_packageVersionHeader, _describeDataCategoryGroupStructures_localeOptions, _describeDataCategoryGroupStructures_limitInfoHeader);
                System.out.println("describeDataCategoryGroupStructures.result=" + _describeDataCategoryGroupStructures__return);
                System.out.println("describeDataCategoryGroupStructures._describeDataCategoryGroupStructures_limitInfoHeader=" + _describeDataCategoryGroupStructures_limitInfoHeader.value);
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters resetPassword.
            // A single userId String, empty here, is passed. The email header is the only extra
            // header this call takes.
            java.lang.String _resetPassword_userId = "";
            SessionHeader _resetPassword_sessionHeader = null;
            CallOptions _resetPassword_callOptions = null;
            EmailHeader _resetPassword_emailHeader = null;
    
            System.out.println("Invoking resetPassword...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _resetPassword_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes five arguments. Unlike setPassword, no password is passed.
                ResetPasswordResult _resetPassword__return = port.resetPassword(_resetPassword_userId, _resetPassword_sessionHeader, _resetPassword_callOptions, _resetPassword_emailHeader, _resetPassword_limitInfoHeader);
                System.out.println("resetPassword.result=" + _resetPassword__return);
                System.out.println("resetPassword._resetPassword_limitInfoHeader=" + _resetPassword_limitInfoHeader.value);
            } catch (InvalidIdFault e) {        
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeGlobal.
            // Takes only the three common null inputs.
            SessionHeader _describeGlobal_sessionHeader = null;
            CallOptions _describeGlobal_callOptions = null;
            PackageVersionHeader _describeGlobal_packageVersionHeader = null;
    
            System.out.println("Invoking describeGlobal...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeGlobal_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Returns a single DescribeGlobalResult, and only UnexpectedErrorFault is caught.
                DescribeGlobalResult _describeGlobal__return = port.describeGlobal(_describeGlobal_sessionHeader, _describeGlobal_callOptions, _describeGlobal_packageVersionHeader, _describeGlobal_limitInfoHeader);
                System.out.println("describeGlobal.result=" + _describeGlobal__return);
                System.out.println("describeGlobal._describeGlobal_limitInfoHeader=" + _describeGlobal_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeCompactLayouts.
            // An empty type name is followed by a null list of record type ids.
            java.lang.String _describeCompactLayouts_sObjectType = "";
            java.util.List<java.lang.String> _describeCompactLayouts_recordTypeIds = null;
            SessionHeader _describeCompactLayouts_sessionHeader = null;
            CallOptions _describeCompactLayouts_callOptions = null;
            PackageVersionHeader _describeCompactLayouts_packageVersionHeader = null;
    
            System.out.println("Invoking describeCompactLayouts...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeCompactLayouts_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            // Unguarded. A failure here skips describeAppMenu and everything after it.
            DescribeCompactLayoutsResult _describeCompactLayouts__return = port.describeCompactLayouts(_describeCompactLayouts_sObjectType, _describeCompactLayouts_recordTypeIds, _describeCompactLayouts_sessionHeader, _describeCompactLayouts_callOptions, _describeCompactLayouts_packageVersionHeader, _describeCompactLayouts_limitInfoHeader);
            System.out.println("describeCompactLayouts.result=" + _describeCompactLayouts__return);
            System.out.println("describeCompactLayouts._describeCompactLayouts_limitInfoHeader=" + _describeCompactLayouts_limitInfoHeader.value);
            
        }
        { // Create holders for the output parameters describeAppMenu.
            // The menu type is a null AppMenuType reference, not one of that type's values.
            AppMenuType _describeAppMenu_appMenuType = null;
            SessionHeader _describeAppMenu_sessionHeader = null;
            CallOptions _describeAppMenu_callOptions = null;
            PackageVersionHeader _describeAppMenu_packageVersionHeader = null;
    
            System.out.println("Invoking describeAppMenu...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeAppMenu_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Returns a single DescribeAppMenuResult, and only UnexpectedErrorFault is caught.
                DescribeAppMenuResult _describeAppMenu__return = port.describeAppMenu(_describeAppMenu_appMenuType, _describeAppMenu_sessionHeader, _describeAppMenu_callOptions, _describeAppMenu_packageVersionHeader, _describeAppMenu_limitInfoHeader);
                System.out.println("describeAppMenu.result=" + _describeAppMenu__return);
                System.out.println("describeAppMenu._describeAppMenu_limitInfoHeader=" + _describeAppMenu_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeApprovalLayout.
            // The type name is an empty string and the list of names is null.
            java.lang.String _describeApprovalLayout_sObjectType = "";
            java.util.List<java.lang.String> _describeApprovalLayout_names = null;
            SessionHeader _describeApprovalLayout_sessionHeader = null;
            CallOptions _describeApprovalLayout_callOptions = null;
            PackageVersionHeader _describeApprovalLayout_packageVersionHeader = null;
    
            System.out.println("Invoking describeApprovalLayout...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeApprovalLayout_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            // Unguarded, and it is the last unguarded call before retrieveQuickActionTemplates.
            DescribeApprovalLayoutResult _describeApprovalLayout__return = port.describeApprovalLayout(_describeApprovalLayout_sObjectType, _describeApprovalLayout_names, _describeApprovalLayout_sessionHeader, _describeApprovalLayout_callOptions, _describeApprovalLayout_packageVersionHeader, _describeApprovalLayout_limitInfoHeader);
            System.out.println("describeApprovalLayout.result=" + _describeApprovalLayout__return);
            System.out.println("describeApprovalLayout._describeApprovalLayout_limitInfoHeader=" + _describeApprovalLayout_limitInfoHeader.value);
            
        }
        { // Create holders for the output parameters sendEmailMessage.
            // The message list is null and typed as SingleEmailMessage. This is the only
            // difference in inputs from sendEmail.
            java.util.List<com.sforce.soap.partner.SingleEmailMessage> _sendEmailMessage_messages = null;
            SessionHeader _sendEmailMessage_sessionHeader = null;
            CallOptions _sendEmailMessage_callOptions = null;
    
            System.out.println("Invoking sendEmailMessage...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _sendEmailMessage_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes four arguments: the list, two null headers and the holder.
                java.util.List<com.sforce.soap.partner.SendEmailResult> _sendEmailMessage__return = port.sendEmailMessage(_sendEmailMessage_messages, _sendEmailMessage_sessionHeader, _sendEmailMessage_callOptions, _sendEmailMessage_limitInfoHeader);
                System.out.println("sendEmailMessage.result=" + _sendEmailMessage__return);
                System.out.println("sendEmailMessage._sendEmailMessage_limitInfoHeader=" + _sendEmailMessage_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeLayout.
            // sObjectType and layoutName are adjacent empty Strings. If they were swapped in the
            // call, it would still compile.
            java.lang.String _describeLayout_sObjectType = "";
            java.lang.String _describeLayout_layoutName = "";
            java.util.List<java.lang.String> _describeLayout_recordTypeIds = null;
            SessionHeader _describeLayout_sessionHeader = null;
            CallOptions _describeLayout_callOptions = null;
            PackageVersionHeader _describeLayout_packageVersionHeader = null;
    
            System.out.println("Invoking describeLayout...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeLayout_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes seven arguments. It catches InvalidSObjectFault, then InvalidIdFault, then
                // UnexpectedErrorFault.
                DescribeLayoutResult _describeLayout__return = port.describeLayout(_describeLayout_sObjectType, _describeLayout_layoutName, _describeLayout_recordTypeIds, _describeLayout_sessionHeader, _describeLayout_callOptions, _describeLayout_packageVersionHeader, _describeLayout_limitInfoHeader);
                System.out.println("describeLayout.result=" + _describeLayout__return);
                System.out.println("describeLayout._describeLayout_limitInfoHeader=" + _describeLayout_limitInfoHeader.value);
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidIdFault e) {        
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeTabs.
            // Takes the same three null inputs as describeAllTabs.
            SessionHeader _describeTabs_sessionHeader = null;
            CallOptions _describeTabs_callOptions = null;
            PackageVersionHeader _describeTabs_packageVersionHeader = null;
    
            System.out.println("Invoking describeTabs...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeTabs_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Returns a list of DescribeTabSetResult, the same type that describeAllTabs
                // returns.
                java.util.List<com.sforce.soap.partner.DescribeTabSetResult> _describeTabs__return = port.describeTabs(_describeTabs_sessionHeader, _describeTabs_callOptions, _describeTabs_packageVersionHeader, _describeTabs_limitInfoHeader);
                System.out.println("describeTabs.result=" + _describeTabs__return);
                System.out.println("describeTabs._describeTabs_limitInfoHeader=" + _describeTabs_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeKnowledgeSettings.
            // Locale options are added to the three common inputs.
            SessionHeader _describeKnowledgeSettings_sessionHeader = null;
            CallOptions _describeKnowledgeSettings_callOptions = null;
            PackageVersionHeader _describeKnowledgeSettings_packageVersionHeader = null;
            LocaleOptions _describeKnowledgeSettings_localeOptions = null;
    
            System.out.println("Invoking describeKnowledgeSettings...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeKnowledgeSettings_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Returns a single KnowledgeSettings object, and only UnexpectedErrorFault is
                // caught.
                KnowledgeSettings _describeKnowledgeSettings__return = port.describeKnowledgeSettings(_describeKnowledgeSettings_sessionHeader, _describeKnowledgeSettings_callOptions, _describeKnowledgeSettings_packageVersionHeader, _describeKnowledgeSettings_localeOptions, _describeKnowledgeSettings_limitInfoHeader);
                System.out.println("describeKnowledgeSettings.result=" + _describeKnowledgeSettings__return);
                System.out.println("describeKnowledgeSettings._describeKnowledgeSettings_limitInfoHeader=" + _describeKnowledgeSettings_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeDataCategoryGroups.
            // The list named sObjectType is null. The locale options come after the package
            // version header.
            java.util.List<java.lang.String> _describeDataCategoryGroups_sObjectType = null;
            SessionHeader _describeDataCategoryGroups_sessionHeader = null;
            CallOptions _describeDataCategoryGroups_callOptions = null;
            PackageVersionHeader _describeDataCategoryGroups_packageVersionHeader = null;
            LocaleOptions _describeDataCategoryGroups_localeOptions = null;
    
            System.out.println("Invoking describeDataCategoryGroups...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeDataCategoryGroups_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes six arguments, and two faults are caught.
                java.util.List<com.sforce.soap.partner.DescribeDataCategoryGroupResult> _describeDataCategoryGroups__return = port.describeDataCategoryGroups(_describeDataCategoryGroups_sObjectType, _describeDataCategoryGroups_sessionHeader, _describeDataCategoryGroups_callOptions, _describeDataCategoryGroups_packageVersionHeader, _describeDataCategoryGroups_localeOptions, _describeDataCategoryGroups_limitInfoHeader);
                System.out.println("describeDataCategoryGroups.result=" + _describeDataCategoryGroups__return);
                System.out.println("describeDataCategoryGroups._describeDataCategoryGroups_limitInfoHeader=" + _describeDataCategoryGroups_limitInfoHeader.value);
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters getServerTimestamp.
            // Takes only the session header and call options, both null.
            SessionHeader _getServerTimestamp_sessionHeader = null;
            CallOptions _getServerTimestamp_callOptions = null;
    
            System.out.println("Invoking getServerTimestamp...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _getServerTimestamp_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Returns a single GetServerTimestampResult.
                GetServerTimestampResult _getServerTimestamp__return = port.getServerTimestamp(_getServerTimestamp_sessionHeader, _getServerTimestamp_callOptions, _getServerTimestamp_limitInfoHeader);
                System.out.println("getServerTimestamp.result=" + _getServerTimestamp__return);
                System.out.println("getServerTimestamp._getServerTimestamp_limitInfoHeader=" + _getServerTimestamp_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters invalidateSessions.
            // The list of session ids to invalidate is null. It is independent of the null session
            // header passed next to it.
            java.util.List<java.lang.String> _invalidateSessions_sessionIds = null;
            SessionHeader _invalidateSessions_sessionHeader = null;
            CallOptions _invalidateSessions_callOptions = null;
    
            System.out.println("Invoking invalidateSessions...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _invalidateSessions_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes four arguments, and the result is a list with one entry per session id.
                java.util.List<com.sforce.soap.partner.InvalidateSessionsResult> _invalidateSessions__return = port.invalidateSessions(_invalidateSessions_sessionIds, _invalidateSessions_sessionHeader, _invalidateSessions_callOptions, _invalidateSessions_limitInfoHeader);
                System.out.println("invalidateSessions.result=" + _invalidateSessions__return);
                System.out.println("invalidateSessions._invalidateSessions_limitInfoHeader=" + _invalidateSessions_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeSObject.
            // A single empty type name is passed. describeSObjects further down takes a list
            // instead.
            java.lang.String _describeSObject_sObjectType = "";
            SessionHeader _describeSObject_sessionHeader = null;
            CallOptions _describeSObject_callOptions = null;
            PackageVersionHeader _describeSObject_packageVersionHeader = null;
            LocaleOptions _describeSObject_localeOptions = null;
    
            System.out.println("Invoking describeSObject...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSObject_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes six arguments and returns a single DescribeSObjectResult.
                DescribeSObjectResult _describeSObject__return = port.describeSObject(_describeSObject_sObjectType, _describeSObject_sessionHeader, _describeSObject_callOptions, _describeSObject_packageVersionHeader, _describeSObject_localeOptions, _describeSObject_limitInfoHeader);
                System.out.println("describeSObject.result=" + _describeSObject__return);
                System.out.println("describeSObject._describeSObject_limitInfoHeader=" + _describeSObject_limitInfoHeader.value);
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create the input parameters for login.
            // username and password are adjacent empty Strings. If they were swapped in the call,
            // it would still compile.
            java.lang.String _login_username = "";
            java.lang.String _login_password = "";
            LoginScopeHeader _login_loginScopeHeader = null;
            CallOptions _login_callOptions = null;
    
            System.out.println("Invoking login...");
            // This is the only operation with no holder at all. It returns only its LoginResult,
            // so a single print follows it.
            try {
                // Takes four arguments: the two strings, a null login scope header and null call
                // options. It does not take a session header.
                LoginResult _login__return = port.login(_login_username, _login_password, _login_loginScopeHeader, _login_callOptions);
                System.out.println("login.result=" + _login__return);
            } catch (LoginFault e) {        
                System.out.println("Expected exception: LoginFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidIdFault e) {        
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters retrieveQuickActionTemplates.
            // The action names are a null list, and the context id is an empty string.
            java.util.List<java.lang.String> _retrieveQuickActionTemplates_quickActionNames = null;
            java.lang.String _retrieveQuickActionTemplates_contextId = "";
            SessionHeader _retrieveQuickActionTemplates_sessionHeader = null;
            CallOptions _retrieveQuickActionTemplates_callOptions = null;
            PackageVersionHeader _retrieveQuickActionTemplates_packageVersionHeader = null;
            LocaleOptions _retrieveQuickActionTemplates_localeOptions = null;
    
            System.out.println("Invoking retrieveQuickActionTemplates...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _retrieveQuickActionTemplates_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            // Unguarded, and it is the last block without a try. A failure here skips queryMore
            // and every block after it.
            java.util.List<com.sforce.soap.partner.QuickActionTemplateResult> _retrieveQuickActionTemplates__return = port.retrieveQuickActionTemplates(_retrieveQuickActionTemplates_quickActionNames, _retrieveQuickActionTemplates_contextId, _retrieveQuickActionTemplates_sessionHeader, _retrieveQuickActionTemplates_callOptions, _retrieveQuickActionTemplates_packageVersionHeader, _retrieveQuickActionTemplates_localeOptions, _retrieveQuickActionTemplates_limitInfoHeader);
            System.out.println("retrieveQuickActionTemplates.result=" + _retrieveQuickActionTemplates__return);
            System.out.println("retrieveQuickActionTemplates._retrieveQuickActionTemplates_limitInfoHeader=" + _retrieveQuickActionTemplates_limitInfoHeader.value);
            
        }
        { // Create holders for the output parameters queryMore.
            // The query locator is an empty string. In normal use it would come from an earlier
            // query result, but none is carried over from the query block above.
            java.lang.String _queryMore_queryLocator = "";
            SessionHeader _queryMore_sessionHeader = null;
            CallOptions _queryMore_callOptions = null;
            QueryOptions _queryMore_queryOptions = null;
    
            System.out.println("Invoking queryMore...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _queryMore_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes five arguments, and the result is a QueryResult as for query.
                QueryResult _queryMore__return = port.queryMore(_queryMore_queryLocator, _queryMore_sessionHeader, _queryMore_callOptions, _queryMore_queryOptions, _queryMore_limitInfoHeader);
                System.out.println("queryMore.result=" + _queryMore__return);
                System.out.println("queryMore._queryMore_limitInfoHeader=" + _queryMore_limitInfoHeader.value);
            } catch (InvalidFieldFault e) {        
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            } catch (MalformedQueryFault e) {        
                System.out.println("Expected exception: MalformedQueryFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidQueryLocatorFault e) {        
                System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeSObjects.
            // The type list is null. The element type of the result below matches the single
            // result that describeSObject returns.
            java.util.List<java.lang.String> _describeSObjects_sObjectType = null;
            SessionHeader _describeSObjects_sessionHeader = null;
            CallOptions _describeSObjects_callOptions = null;
            PackageVersionHeader _describeSObjects_packageVersionHeader = null;
            LocaleOptions _describeSObjects_localeOptions = null;
    
            System.out.println("Invoking describeSObjects...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSObjects_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes six arguments, and two faults are caught.
                java.util.List<com.sforce.soap.partner.DescribeSObjectResult> _describeSObjects__return = port.describeSObjects(_describeSObjects_sObjectType, _describeSObjects_sessionHeader, _describeSObjects_callOptions, _describeSObjects_packageVersionHeader, _describeSObjects_localeOptions, _describeSObjects_limitInfoHeader);
                System.out.println("describeSObjects.result=" + _describeSObjects__return);
                System.out.println("describeSObjects._describeSObjects_limitInfoHeader=" + _describeSObjects_limitInfoHeader.value);
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters emptyRecycleBin.
            // The id list is null, and only two null headers follow it.
            java.util.List<java.lang.String> _emptyRecycleBin_ids = null;
            SessionHeader _emptyRecycleBin_sessionHeader = null;
            CallOptions _emptyRecycleBin_callOptions = null;
    
            System.out.println("Invoking emptyRecycleBin...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _emptyRecycleBin_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes four arguments and returns one EmptyRecycleBinResult per id.
                java.util.List<com.sforce.soap.partner.EmptyRecycleBinResult> _emptyRecycleBin__return = port.emptyRecycleBin(_emptyRecycleBin_ids, _emptyRecycleBin_sessionHeader, _emptyRecycleBin_callOptions, _emptyRecycleBin_limitInfoHeader);
                System.out.println("emptyRecycleBin.result=" + _emptyRecycleBin__return);
                System.out.println("emptyRecycleBin._emptyRecycleBin_limitInfoHeader=" + _emptyRecycleBin_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters upsert.
            // The external id field name is an empty string and comes before the record list. This
            // makes upsert the only write call whose first argument is a String.
            java.lang.String _upsert_externalIDFieldName = "";
            // The record list is null, and it is followed by the same fifteen headers that update
            // takes.
            java.util.List<com.sforce.soap.partner.sobject.SObject> _upsert_sObjects = null;
            SessionHeader _upsert_sessionHeader = null;
            CallOptions _upsert_callOptions = null;
            AssignmentRuleHeader _upsert_assignmentRuleHeader = null;
            MruHeader _upsert_mruHeader = null;
            AllowFieldTruncationHeader _upsert_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _upsert_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _upsert_streamingEnabledHeader = null;
            AllOrNoneHeader _upsert_allOrNoneHeader = null;
            DuplicateRuleHeader _upsert_duplicateRuleHeader = null;
            LocaleOptions _upsert_localeOptions = null;
            DebuggingHeader _upsert_debuggingHeader = null;
            PackageVersionHeader _upsert_packageVersionHeader = null;
            EmailHeader _upsert_emailHeader = null;
            OwnerChangeOptions _upsert_ownerChangeOptions = null;
    
            System.out.println("Invoking upsert...");
            Holder<com.sforce.soap.partner.DebuggingInfo> _upsert_debuggingInfo = new Holder<com.sforce.soap.partner.DebuggingInfo>();
            Holder<com.sforce.soap.partner.LimitInfoHeader> _upsert_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes eighteen arguments, the most of any call here: sixteen inputs and two
                // holders.
                java.util.List<com.sforce.soap.partner.UpsertResult> _upsert__return = port.upsert(_upsert_externalIDFieldName, _upsert_sObjects, _upsert_sessionHeader, _upsert_callOptions, _upsert_assignmentRuleHeader, _upsert_mruHeader, _upsert_allowFieldTruncationHeader, _upsert_disableFeedTrackingHeader, _upsert_streamingEnabledHeader, _upsert_allOrNoneHeader, _upsert_duplicateRuleHeader, _upsert_localeOptions, _upsert_debuggingHeader, _upsert_packageVersionHeader, _upsert_emailHeader, _upsert_ownerChangeOptions, _upsert_debuggingInfo, _upsert_limitInfoHeader);
                System.out.println("upsert.result=" + _upsert__return);
                System.out.println("upsert._upsert_debuggingInfo=" + _upsert_debuggingInfo.value);
                System.out.println("upsert._upsert_limitInfoHeader=" + _upsert_limitInfoHeader.value);
            } catch (InvalidFieldFault e) {        
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidSObjectFault e) {        
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(e.toString());
            } catch (InvalidIdFault e) {        
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(e.toString());
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters convertLead.
            // The lead-convert list is null. The headers match process's set exactly.
            java.util.List<com.sforce.soap.partner.LeadConvert> _convertLead_leadConverts = null;
            SessionHeader _convertLead_sessionHeader = null;
            CallOptions _convertLead_callOptions = null;
            AllowFieldTruncationHeader _convertLead_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _convertLead_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _convertLead_streamingEnabledHeader = null;
            DuplicateRuleHeader _convertLead_duplicateRuleHeader = null;
            LocaleOptions _convertLead_localeOptions = null;
            DebuggingHeader _convertLead_debuggingHeader = null;
            PackageVersionHeader _convertLead_packageVersionHeader = null;
    
            System.out.println("Invoking convertLead...");
            Holder<com.sforce.soap.partner.DebuggingInfo> _convertLead_debuggingInfo = new Holder<com.sforce.soap.partner.DebuggingInfo>();
            Holder<com.sforce.soap.partner.LimitInfoHeader> _convertLead_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes twelve arguments, like process, but it catches only UnexpectedErrorFault.
                java.util.List<com.sforce.soap.partner.LeadConvertResult> _convertLead__return = port.convertLead(_convertLead_leadConverts, _convertLead_sessionHeader, _convertLead_callOptions, _convertLead_allowFieldTruncationHeader, _convertLead_disableFeedTrackingHeader, _convertLead_streamingEnabledHeader, _convertLead_duplicateRuleHeader, _convertLead_localeOptions, _convertLead_debuggingHeader, _convertLead_packageVersionHeader, _convertLead_debuggingInfo, _convertLead_limitInfoHeader);
                System.out.println("convertLead.result=" + _convertLead__return);
                System.out.println("convertLead._convertLead_debuggingInfo=" + _convertLead_debuggingInfo.value);
                System.out.println("convertLead._convertLead_limitInfoHeader=" + _convertLead_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters delete.
            // The id list is null. In delete, the package version header comes fourth, right after
            // the call options, rather than near the end as in the other write calls.
            java.util.List<java.lang.String> _delete_ids = null;
            SessionHeader _delete_sessionHeader = null;
            CallOptions _delete_callOptions = null;
            PackageVersionHeader _delete_packageVersionHeader = null;
            // UserTerritoryDeleteHeader is passed only to delete.
            UserTerritoryDeleteHeader _delete_userTerritoryDeleteHeader = null;
            EmailHeader _delete_emailHeader = null;
            AllowFieldTruncationHeader _delete_allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader _delete_disableFeedTrackingHeader = null;
            StreamingEnabledHeader _delete_streamingEnabledHeader = null;
            AllOrNoneHeader _delete_allOrNoneHeader = null;
            DuplicateRuleHeader _delete_duplicateRuleHeader = null;
            LocaleOptions _delete_localeOptions = null;
            DebuggingHeader _delete_debuggingHeader = null;
    
            System.out.println("Invoking delete...");
            Holder<com.sforce.soap.partner.DebuggingInfo> _delete_debuggingInfo = new Holder<com.sforce.soap.partner.DebuggingInfo>();
            Holder<com.sforce.soap.partner.LimitInfoHeader> _delete_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Takes fifteen arguments. Because the header order differs from merge, which has
                // the same count, that argument list cannot be copied here unchanged.
                java.util.List<com.sforce.soap.partner.DeleteResult> _delete__return = port.delete(_delete_ids, _delete_sessionHeader, _delete_callOptions, _delete_packageVersionHeader, _delete_userTerritoryDeleteHeader, _delete_emailHeader, _delete_allowFieldTruncationHeader, _delete_disableFeedTrackingHeader, _delete_streamingEnabledHeader, _delete_allOrNoneHeader, _delete_duplicateRuleHeader, _delete_localeOptions, _delete_debuggingHeader, _delete_debuggingInfo, _delete_limitInfoHeader);
                System.out.println("delete.result=" + _delete__return);
                System.out.println("delete._delete_debuggingInfo=" + _delete_debuggingInfo.value);
                System.out.println("delete._delete_limitInfoHeader=" + _delete_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }
        { // Create holders for the output parameters describeGlobalTheme.
            // Takes only the three common null inputs and no type list.
            SessionHeader _describeGlobalTheme_sessionHeader = null;
            CallOptions _describeGlobalTheme_callOptions = null;
            PackageVersionHeader _describeGlobalTheme_packageVersionHeader = null;
    
            System.out.println("Invoking describeGlobalTheme...");
            Holder<com.sforce.soap.partner.LimitInfoHeader> _describeGlobalTheme_limitInfoHeader = new Holder<com.sforce.soap.partner.LimitInfoHeader>();
            try {
                // Returns a single DescribeGlobalTheme2. This is the last operation, and its catch
                // is the last chance to handle a fault before exit.
                DescribeGlobalTheme2 _describeGlobalTheme__return = port.describeGlobalTheme(_describeGlobalTheme_sessionHeader, _describeGlobalTheme_callOptions, _describeGlobalTheme_packageVersionHeader, _describeGlobalTheme_limitInfoHeader);
                System.out.println("describeGlobalTheme.result=" + _describeGlobalTheme__return);
                System.out.println("describeGlobalTheme._describeGlobalTheme_limitInfoHeader=" + _describeGlobalTheme_limitInfoHeader.value);
            } catch (UnexpectedErrorFault e) {        
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(e.toString());
            }
            
        }

        // Reached only if no exception has escaped any block. It ends the JVM with status zero
        // even when some of the caught faults were printed above, so the exit status does not show
        // those faults.
        System.exit(0);
    }

}
