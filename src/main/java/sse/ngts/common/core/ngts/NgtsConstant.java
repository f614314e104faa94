/*
 * Shared protocol constants: field lengths, default network ports, request ids, success and error
 * codes, single-character trade type codes, buy/sell codes, and the names and values of order
 * fields. Interface fields are implicitly public, static and final, so any class can read them as
 * NgtsConstant.X, or unqualified by implementing the interface.
 */
package sse.ngts.common.core.ngts;

public interface NgtsConstant {
	
	static final int CERT_ASM_KEY_LEN = 1024;
	
	static final int DEFAULT_MD_NET_PORT = 10005;
	
	static final int DEFAULT_UD_NET_PORT = 10006;
	
	static final short  RID_NORMAL_ORDER_REQ = 106; 
	
	static final short	RID_SHORT_ORDER_REQ = 338;
	
	static final short  RID_LOGOUT = 114;
	
	static final short  RID_TRD_CHG_PASSWD = 115;
	
	static final short	RID_INQUIRE_GTS = 341;
	
	static final short	RID_ETF_CR_ORDER_REQ = 144;
	
	static final String  INSTR_ID_NON_TRADING = "NTROUT";
	
	static final int MARKET_ID_LEN = 4;
	
    static final int    MAX_MESSAGE_LENGTH   = 4096;
    
    static final String MISS_TYP = "UD";
    
    static final int    PBU_ID_LENGTH    = 5;
    
    /**
     * Only the reference is final; the three bytes can still be overwritten, and every reader
     * shares this one array.
     */
    static final byte[] RCVRD_BCAST_FILLER = {'9', '9' ,'9'};
    
    /**
     * Unlike the short request ids above, this one is a two-character String, so it is compared
     * with equals rather than ==.
     */
    static final String RID_TRADE_CONFIRMATION = "0A";
    
    static final short  RTN_COD_SUCCESS = 1;
    
    
    static final int SIGN_LEN = 128;
    
    static final int    TRADER_ID_LENGTH = 6;     
    
    static final int TRD_ID_LEN = 3;
    static final int TRD_SUB_GRP_COD_LEN = 3;	
    static final char TRD_TYP_BD_CHAR = 'B';
    static final char TRD_TYP_BW_CHAR = 'D';
    static final char TRD_TYP_EC_CHAR = 'E';
    static final char TRD_TYP_ER_CHAR = 'F';
    
    
    
    /**
     * These differ from TRD_TYP_EC_CHAR and TRD_TYP_ER_CHAR only by letter case, so comparisons
     * against trade type characters must stay case-sensitive.
     */
    static final char TRD_TYP_EC_SZZJ_CHAR = 'e';
    static final char TRD_TYP_ER_SZZJ_CHAR = 'f';
    
    static final char TRD_TYP_R1_CHAR = '1';
    static final char TRD_TYP_R2_CHAR = '2';
    static final char TRD_TYP_R3_CHAR = '3';
    static final char TRD_TYP_R4_CHAR = '4';
    
    static final String BS_COD_SELL = "S";
    static final String BS_COD_BUY = "B";
    
    static final int HOST_ERR_CODE = 2000;
    static final short DEFAULT_HROM_ROUT_SET = 992;
    static final short DEFAULT_HROM_ROUT_ISIX = 0;
    static final short DUMMY_HROM_ROUT_SET = 0;
    
    static final String CAN_NOT_BE_SUBSTITUTED = "0";
    static final String CAN_BE_SUBSTITUTED = "1";
    static final String MUST_BE_SUBSTITUTED = "2";
    
    static final String FIELD_OWFLAG = "owflag";
    static final String FIELD_OWFLAG_WTH = "WTH";
    static final String FIELD_OWFLAG_ORD = "ORD";
    static final String FIELD_OWFLAG_QDE = "QDE";
    static final String FIELD_OWFLAG_QNE = "QNE";
    static final String FIELD_OWFLAG_QCA = "QCA";
    static final String FIELD_OWFLAG_QBD = "QBD";
    static final String FIELD_OWFLAG_QBW = "QBW";    
    static final String FIELD_STOCK = "stock";
    static final String FIELD_BS = "bs";
    
    static final int UNIT_INTERVAL = 50;
}
