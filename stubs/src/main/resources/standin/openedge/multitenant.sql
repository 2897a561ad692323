-- Stands in for a multi-tenant sports database (run after sample.sql for a database whose name ends in "mt"): the
-- Multi-tenancy feature is on, so TENANTID() answers; Invoice and the sequence NextInvNum are multi-tenant, kept by the
-- tenants Default and Acme; sysprogress is the super-tenant (-1), clerk belongs to Acme.
UPDATE PUB."_Database-Feature" SET "_DBFeature_Enabled" = '1' WHERE "_DBFeature_Name" = 'Multi-tenancy';
UPDATE PUB."_File" SET "_File-Attributes" = ARRAY[1] WHERE "_File-Name" = 'Invoice';
UPDATE PUB."_Sequence" SET "_Seq-Attributes" = ARRAY[1] WHERE "_Seq-Name" = 'NextInvNum';
INSERT INTO PUB."_Tenant" VALUES (0, 'Default', 0, 7), (1, 'Acme', 1, 7);
UPDATE PUB."_StorageObject" SET "_Object-state" = 2 WHERE "_Object-type" = 1 AND "_Object-number" = 3;
INSERT INTO PUB."_StorageObject" VALUES (1, 1, 3, 7, 2, 1);
UPDATE PUB."_User" SET "_TenantId" = -1 WHERE "_Userid" = 'sysprogress';
UPDATE PUB."_User" SET "_TenantId" = 1 WHERE "_Userid" = 'clerk';
