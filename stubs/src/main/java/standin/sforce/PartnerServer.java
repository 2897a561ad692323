// Stands in for Salesforce's partner SOAP API (port Soap of SforceService, urn:partner.soap.sforce.com), which can't
// be had here. Plain: it keeps no records; each answer is computed from the request (one result per item sent, ids
// and names taken from what was sent; a session id is the user name given to login) and every call but login gets
// a LimitInfoHeader counting the calls served.
package standin.sforce;

import com.albelix.sforce.externals.javax.jws.WebService;
import com.albelix.sforce.externals.javax.xml.ws.Endpoint;
import com.albelix.sforce.externals.javax.xml.ws.Holder;
import com.sforce.soap.partner.*;
import com.sforce.soap.partner.sobject.SObject;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

@WebService(endpointInterface = "com.sforce.soap.partner.Soap", serviceName = "SforceService", portName = "Soap",
            targetNamespace = "urn:partner.soap.sforce.com")
public class PartnerServer implements Soap {

    private final AtomicInteger calls = new AtomicInteger();

    /** Publishes a new stand-in at {@code address} (http://127.0.0.1:port/path); its WSDL is at address?wsdl. */
    public static Endpoint publish(String address) {
        return Endpoint.publish(address, new PartnerServer());
    }

    private <T> T limit(Holder<LimitInfoHeader> lih, T result) {
        lih.value = new LimitInfoHeader();
        lih.value.setCurrent(calls.incrementAndGet());
        return result;
    }

    private static <S, R> List<R> each(List<S> sent, BiFunction<S, Integer, R> result) {
        List<R> results = new ArrayList<R>();
        for (int i = 0; sent != null && i < sent.size(); i++) {
            results.add(result.apply(sent.get(i), i));
        }
        return results;
    }

    private static SaveResult saved(String id) {
        SaveResult r = new SaveResult();
        r.setId(id);
        r.setSuccess(true);
        return r;
    }

    private static DescribeQuickActionResult quickAction(String name) {
        DescribeQuickActionResult r = new DescribeQuickActionResult();
        r.setName(name);
        return r;
    }

    private static DescribeSObjectResult describe(String sObjectType) {
        DescribeSObjectResult r = new DescribeSObjectResult();
        r.setName(sObjectType);
        return r;
    }

    private static SendEmailResult emailSent() {
        SendEmailResult r = new SendEmailResult();
        r.setSuccess(true);
        return r;
    }

    private static QueryResult noRows() {
        QueryResult r = new QueryResult();
        r.setDone(true);
        return r;
    }

    public List<MergeResult> merge(List<MergeRequest> mergeRequest, SessionHeader sh, CallOptions co, AssignmentRuleHeader arh, MruHeader mh, AllowFieldTruncationHeader afth, DisableFeedTrackingHeader dfth, StreamingEnabledHeader seh, DuplicateRuleHeader drh, LocaleOptions lo, DebuggingHeader dh, PackageVersionHeader pvh, EmailHeader eh, Holder<DebuggingInfo> di, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(mergeRequest, (r, i) -> {
            MergeResult m = new MergeResult();
            m.setId("merge-" + (i + 1));
            m.setSuccess(true);
            return m;
        }));
    }

    public GetUserInfoResult getUserInfo(SessionHeader sh, CallOptions co, Holder<LimitInfoHeader> lih) {
        GetUserInfoResult r = new GetUserInfoResult();
        r.setUserName(sh == null ? null : sh.getSessionId());
        return limit(lih, r);
    }

    public List<DescribeTabSetResult> describeAllTabs(SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new ArrayList<DescribeTabSetResult>());
    }

    public List<DescribePrimaryCompactLayoutsResult> describePrimaryCompactLayouts(List<String> sObjectTypes, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(sObjectTypes, (t, i) -> {
            DescribePrimaryCompactLayoutsResult r = new DescribePrimaryCompactLayoutsResult();
            r.setObjectType(t);
            return r;
        }));
    }

    public List<DescribeQuickActionResult> describeQuickActions(List<QuickActionTypeRequest> quickActionTypeRequests, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, LocaleOptions lo, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(quickActionTypeRequests, (q, i) -> quickAction("quickAction-" + (i + 1))));
    }

    public ExecuteListViewResult executeListView(ExecuteListViewRequest pExecuteListView, SessionHeader sh, CallOptions co, MruHeader mh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new ExecuteListViewResult());
    }

    public DescribeSoftphoneLayoutResult describeSoftphoneLayout(SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new DescribeSoftphoneLayoutResult());
    }

    public List<SaveResult> update(List<SObject> sObjects, SessionHeader sh, CallOptions co, AssignmentRuleHeader arh, MruHeader mh, AllowFieldTruncationHeader afth, DisableFeedTrackingHeader dfth, StreamingEnabledHeader seh, AllOrNoneHeader aonh, DuplicateRuleHeader drh, LocaleOptions lo, DebuggingHeader dh, PackageVersionHeader pvh, EmailHeader eh, OwnerChangeOptions oco, Holder<DebuggingInfo> di, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(sObjects, (o, i) -> saved(o.getId())));
    }

    public List<PerformQuickActionResult> performQuickActions(List<PerformQuickActionRequest> quickActionRequests, SessionHeader sh, CallOptions co, AssignmentRuleHeader arh, MruHeader mh, AllowFieldTruncationHeader afth, DisableFeedTrackingHeader dfth, StreamingEnabledHeader seh, AllOrNoneHeader aonh, DuplicateRuleHeader drh, LocaleOptions lo, DebuggingHeader dh, PackageVersionHeader pvh, EmailHeader eh, OwnerChangeOptions oco, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(quickActionRequests, (q, i) -> {
            PerformQuickActionResult r = new PerformQuickActionResult();
            r.setId("quickAction-" + (i + 1));
            r.setSuccess(true);
            return r;
        }));
    }

    public SetPasswordResult setPassword(String userId, String password, SessionHeader sh, CallOptions co, Holder<LimitInfoHeader> lih) {
        return limit(lih, new SetPasswordResult());
    }

    public void logout(SessionHeader sh, CallOptions co, Holder<LimitInfoHeader> lih) {
        limit(lih, null);
    }

    /**
     * fieldList is ignored, so each object carries only the type and the id that were sent.
     * Salesforce instead fills in the requested fields.
     */
    public List<SObject> retrieve(String fieldList, String sObjectType, List<String> ids, SessionHeader sh, CallOptions co, QueryOptions qo, MruHeader mh, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(ids, (id, i) -> {
            SObject o = new SObject();
            o.setType(sObjectType);
            o.setId(id);
            return o;
        }));
    }

    public QueryResult queryAll(String queryString, SessionHeader sh, CallOptions co, QueryOptions qo, Holder<LimitInfoHeader> lih) {
        return limit(lih, noRows());
    }

    public GetUpdatedResult getUpdated(String sObjectType, XMLGregorianCalendar startDate, XMLGregorianCalendar endDate, SessionHeader sh, CallOptions co, Holder<LimitInfoHeader> lih) {
        GetUpdatedResult r = new GetUpdatedResult();
        r.setLatestDateCovered(endDate);
        return limit(lih, r);
    }

    public List<UndeleteResult> undelete(List<String> ids, SessionHeader sh, CallOptions co, AllowFieldTruncationHeader afth, DisableFeedTrackingHeader dfth, StreamingEnabledHeader seh, AllOrNoneHeader aonh, DuplicateRuleHeader drh, LocaleOptions lo, DebuggingHeader dh, PackageVersionHeader pvh, Holder<DebuggingInfo> di, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(ids, (id, i) -> {
            UndeleteResult r = new UndeleteResult();
            r.setId(id);
            r.setSuccess(true);
            return r;
        }));
    }

    public List<SaveResult> create(List<SObject> sObjects, SessionHeader sh, CallOptions co, AssignmentRuleHeader arh, MruHeader mh, AllowFieldTruncationHeader afth, DisableFeedTrackingHeader dfth, StreamingEnabledHeader seh, AllOrNoneHeader aonh, DuplicateRuleHeader drh, LocaleOptions lo, DebuggingHeader dh, PackageVersionHeader pvh, EmailHeader eh, Holder<DebuggingInfo> di, Holder<LimitInfoHeader> lih) {
        // Each id is the object's type, a hyphen and its 1-based position in the list, so two
        // Account objects get Account-1 and Account-2. Salesforce assigns its own 15- or
        // 18-character record ids and can report errors per record, but here every item succeeds.
        return limit(lih, each(sObjects, (o, i) -> saved(o.getType() + "-" + (i + 1))));
    }

    public List<DescribeQuickActionResult> describeAvailableQuickActions(String objectType, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, LocaleOptions lo, Holder<LimitInfoHeader> lih) {
        return limit(lih, List.of(quickAction(objectType)));
    }

    public List<SendEmailResult> sendEmail(List<Email> messages, SessionHeader sh, CallOptions co, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(messages, (m, i) -> emailSent()));
    }

    public SearchResult search(String searchString, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new SearchResult());
    }

    public List<NounTypeDescription> describeNouns(List<String> types, boolean includeAttributes, boolean includeSObjectFieldNames, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, LocaleOptions lo, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(types, (t, i) -> {
            NounTypeDescription d = new NounTypeDescription();
            d.setName(t);
            return d;
        }));
    }

    /**
     * The SOQL string is ignored, and the answer is always a finished result with no rows.
     * Salesforce returns the rows that match the query; queryAll and queryMore here behave like
     * this method.
     */
    public QueryResult query(String queryString, SessionHeader sh, CallOptions co, QueryOptions qo, MruHeader mh, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, noRows());
    }

    public DescribeThemeResult describeTheme(List<String> sObjectTypes, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new DescribeThemeResult());
    }

    public DescribeSoqlListViewResult describeSObjectListViews(String sObjectType, boolean isSoqlCompatible, ListViewIsSoqlCompatible isSoqlCompatible1, int rowOffset, int recordLimit, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new DescribeSoqlListViewResult());
    }

    public GetDeletedResult getDeleted(String sObjectType, XMLGregorianCalendar startDate, XMLGregorianCalendar endDate, SessionHeader sh, CallOptions co, Holder<LimitInfoHeader> lih) {
        GetDeletedResult r = new GetDeletedResult();
        r.setLatestDateCovered(endDate);
        return limit(lih, r);
    }

    public List<DescribeFlexiPageResult> describeFlexiPages(List<String> sObjectType, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(sObjectType, (t, i) -> {
            DescribeFlexiPageResult r = new DescribeFlexiPageResult();
            r.setName(t);
            return r;
        }));
    }

    public List<DescribeSearchScopeOrderResult> describeSearchScopeOrder(SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new ArrayList<DescribeSearchScopeOrderResult>());
    }

    public DescribeSoqlListViewResult describeSoqlListViews(DescribeSoqlListViewsRequest soqlListViewRequest, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new DescribeSoqlListViewResult());
    }

    public List<DescribeSearchLayoutResult> describeSearchLayouts(List<String> sObjectType, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(sObjectType, (t, i) -> {
            DescribeSearchLayoutResult r = new DescribeSearchLayoutResult();
            r.setLabel(t);
            return r;
        }));
    }

    public List<ProcessResult> process(List<ProcessRequest> actions, SessionHeader sh, CallOptions co, AllowFieldTruncationHeader afth, DisableFeedTrackingHeader dfth, StreamingEnabledHeader seh, DuplicateRuleHeader drh, LocaleOptions lo, DebuggingHeader dh, PackageVersionHeader pvh, Holder<DebuggingInfo> di, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(actions, (a, i) -> {
            ProcessResult r = new ProcessResult();
            r.setSuccess(true);
            return r;
        }));
    }

    public List<DescribeDataCategoryGroupStructureResult> describeDataCategoryGroupStructures(List<String> pairs, boolean top, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, LocaleOptions lo, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(pairs, (p, i) -> {
            DescribeDataCategoryGroupStructureResult r = new DescribeDataCategoryGroupStructureResult();
            r.setName(p);
            return r;
        }));
    }

    public ResetPasswordResult resetPassword(String userId, SessionHeader sh, CallOptions co, EmailHeader eh, Holder<LimitInfoHeader> lih) {
        ResetPasswordResult r = new ResetPasswordResult();
        // The new password is the hex form of the user id's hash code, so the same id always gets
        // the same password. Salesforce generates a random one.
        r.setPassword(Integer.toHexString(userId.hashCode()));
        return limit(lih, r);
    }

    /**
     * The answer lists no objects, whereas Salesforce lists the objects available to the session.
     */
    public DescribeGlobalResult describeGlobal(SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new DescribeGlobalResult());
    }

    public DescribeCompactLayoutsResult describeCompactLayouts(String sObjectType, List<String> recordTypeIds, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new DescribeCompactLayoutsResult());
    }

    public DescribeAppMenuResult describeAppMenu(AppMenuType appMenuType, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new DescribeAppMenuResult());
    }

    public DescribeApprovalLayoutResult describeApprovalLayout(String sObjectType, List<String> names, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new DescribeApprovalLayoutResult());
    }

    public List<SendEmailResult> sendEmailMessage(List<SingleEmailMessage> messages, SessionHeader sh, CallOptions co, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(messages, (m, i) -> emailSent()));
    }

    public DescribeLayoutResult describeLayout(String sObjectType, String layoutName, List<String> recordTypeIds, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new DescribeLayoutResult());
    }

    public List<DescribeTabSetResult> describeTabs(SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new ArrayList<DescribeTabSetResult>());
    }

    public KnowledgeSettings describeKnowledgeSettings(SessionHeader sh, CallOptions co, PackageVersionHeader pvh, LocaleOptions lo, Holder<LimitInfoHeader> lih) {
        return limit(lih, new KnowledgeSettings());
    }

    public List<DescribeDataCategoryGroupResult> describeDataCategoryGroups(List<String> sObjectType, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, LocaleOptions lo, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(sObjectType, (t, i) -> {
            DescribeDataCategoryGroupResult r = new DescribeDataCategoryGroupResult();
            r.setName(t);
            return r;
        }));
    }

    public GetServerTimestampResult getServerTimestamp(SessionHeader sh, CallOptions co, Holder<LimitInfoHeader> lih) {
        GetServerTimestampResult r = new GetServerTimestampResult();
        r.setTimestamp(DatatypeFactory.newDefaultInstance().newXMLGregorianCalendar(new GregorianCalendar()));
        return limit(lih, r);
    }

    public List<InvalidateSessionsResult> invalidateSessions(List<String> sessionIds, SessionHeader sh, CallOptions co, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(sessionIds, (s, i) -> {
            InvalidateSessionsResult r = new InvalidateSessionsResult();
            r.setSuccess(true);
            return r;
        }));
    }

    public DescribeSObjectResult describeSObject(String sObjectType, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, LocaleOptions lo, Holder<LimitInfoHeader> lih) {
        return limit(lih, describe(sObjectType));
    }

    /**
     * Neither the user name nor the password is checked, so this never fails, and only the session
     * id is filled in. Salesforce rejects bad credentials with a fault and also returns the server
     * URL and the user id.
     */
    public LoginResult login(String username, String password, LoginScopeHeader lsh, CallOptions co) {
        LoginResult r = new LoginResult();
        r.setSessionId(username);
        return r;
    }

    public List<QuickActionTemplateResult> retrieveQuickActionTemplates(List<String> quickActionNames, String contextId, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, LocaleOptions lo, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(quickActionNames, (n, i) -> {
            QuickActionTemplateResult r = new QuickActionTemplateResult();
            r.setSuccess(true);
            return r;
        }));
    }

    public QueryResult queryMore(String queryLocator, SessionHeader sh, CallOptions co, QueryOptions qo, Holder<LimitInfoHeader> lih) {
        return limit(lih, noRows());
    }

    public List<DescribeSObjectResult> describeSObjects(List<String> sObjectType, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, LocaleOptions lo, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(sObjectType, (t, i) -> describe(t)));
    }

    public List<EmptyRecycleBinResult> emptyRecycleBin(List<String> ids, SessionHeader sh, CallOptions co, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(ids, (id, i) -> {
            EmptyRecycleBinResult r = new EmptyRecycleBinResult();
            r.setId(id);
            r.setSuccess(true);
            return r;
        }));
    }

    /**
     * externalIDFieldName is ignored. An object sent with an id keeps it, and one without gets its
     * type plus its 1-based position, as in create. The created flag is never set, whereas
     * Salesforce reports whether each record was inserted or updated.
     */
    public List<UpsertResult> upsert(String externalIDFieldName, List<SObject> sObjects, SessionHeader sh, CallOptions co, AssignmentRuleHeader arh, MruHeader mh, AllowFieldTruncationHeader afth, DisableFeedTrackingHeader dfth, StreamingEnabledHeader seh, AllOrNoneHeader aonh, DuplicateRuleHeader drh, LocaleOptions lo, DebuggingHeader dh, PackageVersionHeader pvh, EmailHeader eh, OwnerChangeOptions oco, Holder<DebuggingInfo> di, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(sObjects, (o, i) -> {
            UpsertResult r = new UpsertResult();
            r.setId(o.getId() != null ? o.getId() : o.getType() + "-" + (i + 1));
            r.setSuccess(true);
            return r;
        }));
    }

    public List<LeadConvertResult> convertLead(List<LeadConvert> leadConverts, SessionHeader sh, CallOptions co, AllowFieldTruncationHeader afth, DisableFeedTrackingHeader dfth, StreamingEnabledHeader seh, DuplicateRuleHeader drh, LocaleOptions lo, DebuggingHeader dh, PackageVersionHeader pvh, Holder<DebuggingInfo> di, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(leadConverts, (l, i) -> {
            LeadConvertResult r = new LeadConvertResult();
            r.setSuccess(true);
            return r;
        }));
    }

    /**
     * Every id is reported as deleted, even one that names no record, because no records are kept
     * here. Salesforce fails such items with an error, and undelete and emptyRecycleBin here
     * answer in the same way.
     */
    public List<DeleteResult> delete(List<String> ids, SessionHeader sh, CallOptions co, PackageVersionHeader pvh, UserTerritoryDeleteHeader utdh, EmailHeader eh, AllowFieldTruncationHeader afth, DisableFeedTrackingHeader dfth, StreamingEnabledHeader seh, AllOrNoneHeader aonh, DuplicateRuleHeader drh, LocaleOptions lo, DebuggingHeader dh, Holder<DebuggingInfo> di, Holder<LimitInfoHeader> lih) {
        return limit(lih, each(ids, (id, i) -> {
            DeleteResult r = new DeleteResult();
            r.setId(id);
            r.setSuccess(true);
            return r;
        }));
    }

    public DescribeGlobalTheme2 describeGlobalTheme(SessionHeader sh, CallOptions co, PackageVersionHeader pvh, Holder<LimitInfoHeader> lih) {
        return limit(lih, new DescribeGlobalTheme2());
    }
}
