/* sports/asgnrep.p: ASSIGN trigger of Customer.Sales-Rep, the rep must exist */
TRIGGER PROCEDURE FOR ASSIGN OF Customer.Sales-Rep.

IF NOT CAN-FIND(Salesrep WHERE Salesrep.Sales-Rep = Customer.Sales-Rep) THEN DO:
    MESSAGE "Unknown sales rep" Customer.Sales-Rep VIEW-AS ALERT-BOX ERROR.
    RETURN ERROR.
END.
