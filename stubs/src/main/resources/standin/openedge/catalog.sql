-- Stands in for the schema catalog of an OpenEdge database (what PROGRESS's empty.db holds): the PUB "_*" tables and
-- the SYSPROGRESS views the OpenEdge plug-in reads, in H2 (opened with CASE_INSENSITIVE_IDENTIFIERS=TRUE).
-- "_File", "_Field", "_Index" and "_Index-Field" carry a real ROWID column, as H2 has no rowid pseudo-column.
-- Run by standin.openedge.OpenEdgeDriver when it makes a new database; sample.sql adds the sample's tables.
CREATE SCHEMA PUB;
CREATE SCHEMA SYSPROGRESS;
CREATE TABLE PUB."_File"(ROWID BIGINT PRIMARY KEY, "_File-Name" VARCHAR(32), "_Owner" VARCHAR(32), "_File-Number" INT,
  "_Db-recid" BIGINT, "_Tbl-Type" VARCHAR(1), "_Frozen" BOOLEAN, "_Hidden" BOOLEAN, "_Dump-Name" VARCHAR(32),
  "_Desc" VARCHAR(4000), "_File-Label" VARCHAR(64), "_File-Label-SA" VARCHAR(8), "_Valexp" VARCHAR(4000),
  "_Valmsg" VARCHAR(256), "_Valmsg-SA" VARCHAR(8), "_Fil-Misc2" VARCHAR(400),
  "_Can-Create" VARCHAR(64), "_Can-Delete" VARCHAR(64), "_Can-Dump" VARCHAR(64), "_Can-Load" VARCHAR(64),
  "_Can-Read" VARCHAR(64), "_Can-Write" VARCHAR(64), "_For-Owner" VARCHAR(32), "_For-Type" VARCHAR(32),
  "_For-Size" INT, "_For-Name" VARCHAR(32), "_Category" VARCHAR(32), "_File-Attributes" INT ARRAY,
  "_Prime-Index" BIGINT, "_ianum" INT);
CREATE TABLE PUB."_Field"(ROWID BIGINT PRIMARY KEY, "_File-recid" BIGINT, "_Field-Name" VARCHAR(32),
  "_Data-Type" VARCHAR(32), "_Format" VARCHAR(64), "_Label" VARCHAR(64), "_Col-label" VARCHAR(64), "_Initial" VARCHAR(64),
  "_Desc" VARCHAR(4000), "_Order" INT, "_Decimals" INT, "_Extent" INT, "_Help" VARCHAR(64), "_Mandatory" BOOLEAN,
  "_Fld-case" BOOLEAN, "_Valexp" VARCHAR(4000), "_Valmsg" VARCHAR(256), "_View-AS" VARCHAR(256), "_Label-SA" VARCHAR(8),
  "_Col-label-SA" VARCHAR(8), "_Format-SA" VARCHAR(8), "_Initial-SA" VARCHAR(8), "_Help-SA" VARCHAR(8),
  "_Valmsg-SA" VARCHAR(8), "_Width" INT, "_Collation" VARCHAR(64), "_Charset" VARCHAR(64),
  "_Fld-Misc2" VARCHAR(64) ARRAY, "_User-Misc" VARCHAR(64), "_Fld-stlen" INT);
CREATE TABLE PUB."_Index"(ROWID BIGINT PRIMARY KEY, "_File-recid" BIGINT, "_Index-Name" VARCHAR(32), "_Desc" VARCHAR(4000),
  "_Active" BOOLEAN, "_Unique" BOOLEAN, "_Wordidx" INT, "_Idx-num" INT, "_Index-Attributes" INT ARRAY);
CREATE TABLE PUB."_Index-Field"(ROWID BIGINT PRIMARY KEY, "_Index-recid" BIGINT, "_Field-recid" BIGINT, "_Ascending" BOOLEAN);
CREATE TABLE PUB."_Area"("_Area-number" INT, "_Area-name" VARCHAR(64));
CREATE TABLE PUB."_StorageObject"("_Db-recid" BIGINT, "_Object-type" INT, "_Object-number" INT, "_Area-number" INT,
  "_Object-state" INT, "_PartitionId" INT);
CREATE TABLE PUB."_Tenant"("_TenantId" INT, "_Tenant-Name" VARCHAR(32), "_Tenant-Type" INT, "_Tenant-DataArea-default" INT);
CREATE TABLE PUB."_Partition-Policy"("_Object-Number" INT, "_IndexArea-Default" INT, "_Column-Name" VARCHAR(256));
CREATE TABLE PUB."_Sequence"("_Seq-Name" VARCHAR(32), "_Seq-Owner" VARCHAR(32), "_Seq-Init" BIGINT, "_Seq-Incr" BIGINT,
  "_Seq-Max" BIGINT, "_Seq-Min" BIGINT, "_Cycle-Ok" BOOLEAN, "_Seq-Attributes" INT ARRAY);
CREATE TABLE PUB."_DB"("_DB-Type" VARCHAR(16), "_DB-xl-name" VARCHAR(32), "_DB-coll-name" VARCHAR(32),
  "_Db-res1" VARCHAR(64), "_Db-guid" VARCHAR(64));
CREATE TABLE PUB."_DB-Detail"("_Db-guid" VARCHAR(64), "_DB-Description" VARCHAR(256), "_DB-custom-detail" VARCHAR(256));
CREATE TABLE PUB."_Database-Feature"("_DBFeature_Name" VARCHAR(64), "_DBFeature_Enabled" VARCHAR(1));
CREATE TABLE PUB."_DbStatus"("_DBStatus-DbBlkSize" INT);
CREATE TABLE PUB."_File-Trig"("_File-Recid" BIGINT, "_Event" VARCHAR(32), "_Proc-Name" VARCHAR(256), "_Override" BOOLEAN, "_Trig-Crc" INT);
CREATE TABLE PUB."_Field-Trig"("_File-Recid" BIGINT, "_Field-Recid" BIGINT, "_Event" VARCHAR(32), "_Proc-Name" VARCHAR(256),
  "_Override" BOOLEAN, "_Trig-Crc" INT);
CREATE TABLE PUB."_User"("_Userid" VARCHAR(32), "_User-Name" VARCHAR(64), "_TenantId" INT, "_Domain-Name" VARCHAR(64), "_sql-only-user" BOOLEAN,
  "_Password" VARCHAR(64));
CREATE TABLE PUB."_Sysdbauth"("_Grantee" VARCHAR(32), "_Dbaacc" VARCHAR(1), "_Resacc" VARCHAR(1));
CREATE TABLE SYSPROGRESS.SYSTRIGGER(TRIGGERNAME VARCHAR(32), OWNER VARCHAR(32), TBL VARCHAR(32), TBLOWNER VARCHAR(32),
  TRIGGERWHEN VARCHAR(8), TRIGGEREVENT VARCHAR(8));
CREATE TABLE SYSPROGRESS.SYSCALCTABLE(FLD INT);

-- "_Db-res1": large sequences first, ';'-joined
INSERT INTO PUB."_DB" VALUES ('PROGRESS', 'UTF-8', 'ICU-UCA', '1;0;0', '7f3e2a10-0c41-4d8a-9b61-5f2d0e4c9a11');
INSERT INTO PUB."_DB-Detail" VALUES ('7f3e2a10-0c41-4d8a-9b61-5f2d0e4c9a11', 'OpenEdge database', '');
INSERT INTO PUB."_Database-Feature" VALUES ('Large Keys', '0'), ('Multi-tenancy', '0'), ('Table Partitioning', '0');
INSERT INTO PUB."_DbStatus" VALUES (8192);
INSERT INTO PUB."_Area" VALUES (6, 'Schema Area'), (7, 'Data Area'), (8, 'Index Area');
INSERT INTO SYSPROGRESS.SYSCALCTABLE VALUES (100);
