/* sports/delcust.p: DELETE trigger of Customer, a customer with invoices is kept */
TRIGGER PROCEDURE FOR DELETE OF Customer.

IF CAN-FIND(FIRST Invoice WHERE Invoice.Cust-Num = Customer.Cust-Num) THEN DO:
    MESSAGE "Customer" Customer.Name "has invoices and cannot be deleted." VIEW-AS ALERT-BOX ERROR.
    RETURN ERROR.
END.
