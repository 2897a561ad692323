-- Stands in for the content of PROGRESS's sports sample database, kept small: run after catalog.sql, it creates the user
-- tables Customer, Salesrep and Invoice in schema PUB (real H2 tables, indexes and rows) and the catalog rows that
-- describe them, the sequences NextCustNum and NextInvNum, a table trigger (Customer DELETE) and a column trigger
-- (Customer.Sales-Rep ASSIGN), the SQL table CLERK.AUDIT_LOG with a Java trigger, and the users sysprogress and clerk.
UPDATE PUB."_DB-Detail" SET "_DB-Description" = 'Sports sample database', "_DB-custom-detail" = 'OpenEdge SQL stand-in';

CREATE TABLE PUB."Customer"("Cust-Num" INTEGER NOT NULL, "Name" VARCHAR(30), "Balance" DECIMAL(17,2),
  "Sales-Rep" VARCHAR(4), "Comments" CLOB);
-- H2 keeps an index as "<table>.<index>" (OpenEdge names it within its table; the driver shows "<index>")
CREATE UNIQUE INDEX PUB."Customer.Cust-Num" ON PUB."Customer"("Cust-Num");
CREATE INDEX PUB."Customer.Name" ON PUB."Customer"("Name");
CREATE TABLE PUB."Salesrep"("Sales-Rep" VARCHAR(4) NOT NULL, "Rep-Name" VARCHAR(30), "Region" VARCHAR(8));
CREATE UNIQUE INDEX PUB."Salesrep.Sales-Rep" ON PUB."Salesrep"("Sales-Rep");
CREATE TABLE PUB."Invoice"("Invoice-Num" INTEGER NOT NULL, "Cust-Num" INTEGER, "Invoice-Date" DATE, "Amount" DECIMAL(17,2));
CREATE UNIQUE INDEX PUB."Invoice.Invoice-Num" ON PUB."Invoice"("Invoice-Num");
CREATE INDEX PUB."Invoice.Inv-Cust-Num" ON PUB."Invoice"("Cust-Num", "Invoice-Date" DESC);
INSERT INTO PUB."Customer" VALUES (1, 'Lift Tours', 903.64, 'HXM', NULL), (2, 'Urpon Frisbee', 437.63, 'DKP', 'pays late');
INSERT INTO PUB."Salesrep" VALUES ('HXM', 'Harry Munro', 'East'), ('DKP', 'Donna Parker', 'West');
INSERT INTO PUB."Invoice" VALUES (1000, 1, DATE '2024-02-01', 903.64), (1010, 2, DATE '2024-03-15', 437.63);
-- current values 2 and 1010: H2's next value is OpenEdge's NEXT-VALUE
CREATE SEQUENCE PUB."NextCustNum" START WITH 3 INCREMENT BY 1 MINVALUE 1;
CREATE SEQUENCE PUB."NextInvNum" START WITH 1020 INCREMENT BY 10 MINVALUE 1000 MAXVALUE 999999 CYCLE;

INSERT INTO PUB."_File"(ROWID, "_File-Name", "_Owner", "_File-Number", "_Db-recid", "_Tbl-Type", "_Frozen", "_Hidden",
  "_Dump-Name", "_Desc", "_File-Label", "_Valexp", "_Valmsg", "_Fil-Misc2", "_Can-Create", "_Can-Delete", "_Can-Dump",
  "_Can-Load", "_Can-Read", "_Can-Write", "_Category", "_File-Attributes", "_Prime-Index", "_ianum") VALUES
  (101, 'Customer', 'PUB', 1, 1, 'T', FALSE, FALSE, 'customer', 'Customer information', 'Customer', NULL, NULL,
   '?;?;?;?;?;no;?;?', '*', '*', '*', '*', '*', '*', NULL, ARRAY[0], 301, 7),
  (102, 'Salesrep', 'PUB', 2, 1, 'T', FALSE, FALSE, 'salesrep', 'Sales representatives', 'Sales Rep', NULL, NULL,
   '?;?;?;?;?;no;?;?', '*', '*', '*', '*', '*', '*', NULL, ARRAY[0], 303, 7),
  (103, 'Invoice', 'PUB', 3, 1, 'T', TRUE, FALSE, 'invoice', 'Invoices of customers', 'Invoice', 'Amount >= 0',
   'The amount must not be negative', '?;?;?;?;?;yes;?;?', '*', '*', '*', '*', '*', '*', 'Accounting', ARRAY[0], 304, 7);
INSERT INTO PUB."_Field"(ROWID, "_File-recid", "_Field-Name", "_Data-Type", "_Format", "_Label", "_Col-label", "_Initial",
  "_Desc", "_Order", "_Decimals", "_Extent", "_Help", "_Mandatory", "_Fld-case", "_Width", "_Collation", "_Charset",
  "_Fld-Misc2", "_Fld-stlen") VALUES
  (201, 101, 'Cust-Num', 'INTEGER', '>>>>9', 'Cust Num', NULL, '0', 'Customer number', 10, 0, 0, 'Please enter a customer number', TRUE, FALSE, 4, NULL, NULL, NULL, NULL),
  (202, 101, 'Name', 'CHARACTER', 'x(30)', 'Name', NULL, '', NULL, 20, 0, 0, 'Please enter a name', FALSE, FALSE, 30, NULL, NULL, NULL, NULL),
  (203, 101, 'Balance', 'DECIMAL', '->,>>>,>>9.99', 'Balance', NULL, '0', NULL, 30, 2, 0, NULL, FALSE, FALSE, 17, NULL, NULL, NULL, NULL),
  (204, 101, 'Sales-Rep', 'CHARACTER', 'x(4)', 'Sales Rep', 'Rep', '', NULL, 40, 0, 0, NULL, FALSE, FALSE, 4, NULL, NULL, NULL, NULL),
  (205, 101, 'Comments', 'CLOB', 'x(8)', 'Comments', NULL, NULL, NULL, 50, 0, 0, NULL, FALSE, FALSE, NULL, 'ICU-UCA', 'UTF-8', ARRAY['1M'], 1),
  (206, 102, 'Sales-Rep', 'CHARACTER', 'x(4)', 'Sales Rep', NULL, '', NULL, 10, 0, 0, NULL, TRUE, FALSE, 4, NULL, NULL, NULL, NULL),
  (207, 102, 'Rep-Name', 'CHARACTER', 'x(30)', 'Rep Name', NULL, '', NULL, 20, 0, 0, NULL, FALSE, FALSE, 30, NULL, NULL, NULL, NULL),
  (208, 102, 'Region', 'CHARACTER', 'x(8)', 'Region', NULL, '', NULL, 30, 0, 0, NULL, FALSE, FALSE, 8, NULL, NULL, NULL, NULL),
  (209, 103, 'Invoice-Num', 'INTEGER', '>>>>9', 'Invoice Num', NULL, '0', NULL, 10, 0, 0, NULL, TRUE, FALSE, 4, NULL, NULL, NULL, NULL),
  (210, 103, 'Cust-Num', 'INTEGER', '>>>>9', 'Cust Num', NULL, '0', NULL, 20, 0, 0, NULL, FALSE, FALSE, 4, NULL, NULL, NULL, NULL),
  (211, 103, 'Invoice-Date', 'DATE', '99/99/99', 'Invoice Date', NULL, 'TODAY', NULL, 30, 0, 0, NULL, FALSE, FALSE, 4, NULL, NULL, NULL, NULL),
  (212, 103, 'Amount', 'DECIMAL', '->>,>>9.99', 'Amount', NULL, '0', NULL, 40, 2, 0, NULL, FALSE, FALSE, 17, NULL, NULL, NULL, NULL);
INSERT INTO PUB."_Index" VALUES
  (301, 101, 'Cust-Num', 'Primary key', TRUE, TRUE, 0, 11, ARRAY[0]),
  (302, 101, 'Name', NULL, TRUE, FALSE, 0, 12, ARRAY[0]),
  (303, 102, 'Sales-Rep', NULL, TRUE, TRUE, 0, 13, ARRAY[0]),
  (304, 103, 'Invoice-Num', NULL, TRUE, TRUE, 0, 14, ARRAY[0]),
  (305, 103, 'Inv-Cust-Num', 'Invoices of a customer, newest first', TRUE, FALSE, 0, 15, ARRAY[0]);
INSERT INTO PUB."_Index-Field" VALUES (401, 301, 201, TRUE), (402, 302, 202, TRUE), (403, 303, 206, TRUE),
  (404, 304, 209, TRUE), (405, 305, 210, TRUE), (406, 305, 211, FALSE);
-- type 1 = table (number = "_File-Number"), 2 = index ("_Idx-num"), 3 = LOB ("_Fld-stlen")
INSERT INTO PUB."_StorageObject" VALUES (1, 1, 1, 7, 0, 0), (1, 1, 2, 7, 0, 0), (1, 1, 3, 7, 0, 0),
  (1, 2, 11, 8, 0, 0), (1, 2, 12, 8, 0, 0), (1, 2, 13, 8, 0, 0), (1, 2, 14, 8, 0, 0), (1, 2, 15, 8, 0, 0), (1, 3, 1, 7, 0, 0);
INSERT INTO PUB."_Sequence" VALUES ('NextCustNum', 'PUB', 1, 1, NULL, 1, FALSE, ARRAY[0]),
  ('NextInvNum', 'PUB', 1000, 10, 999999, 1000, TRUE, ARRAY[0]);
INSERT INTO PUB."_File-Trig" VALUES (101, 'DELETE', 'sports/delcust.p', FALSE, 17425);
INSERT INTO PUB."_Field-Trig" VALUES (101, 204, 'ASSIGN', 'sports/asgnrep.p', TRUE, NULL);

CREATE SCHEMA CLERK;
CREATE TABLE CLERK.AUDIT_LOG(ID INTEGER, NOTE VARCHAR(80));
INSERT INTO SYSPROGRESS.SYSTRIGGER VALUES ('AUDIT_INSERT', 'clerk', 'AUDIT_LOG', 'CLERK', 'AFTER', 'INSERT');
-- passwords encoded as the stand-in keeps them: sysprogress has none (''), clerk's is 'clerk'
INSERT INTO PUB."_User" VALUES ('sysprogress', 'SQL DBA', 0, '', FALSE, RAWTOHEX(HASH('SHA-256', ''))),
  ('clerk', 'Sales Clerk', 0, '', TRUE, RAWTOHEX(HASH('SHA-256', 'clerk')));
INSERT INTO PUB."_Sysdbauth" VALUES ('sysprogress', 'y', 'y'), ('clerk', 'n', 'y');
