package sse.ngts.common.core.biz.ngts;

/**
 * 委托属性常量。
 * <p>各属性按位组合，*_MSK为对应属性的掩码
 */
public interface OdrProps {
    /** 账户类型：机构*/
    public static final short ACCT_TYP_AGENT = 0;

    /** 账户类型：自营*/
    public static final short ACCT_TYP_PROPRIETARY = 64;

    /** 账户类型：投资者*/
    public static final short ACCT_TYP_BETREUER = 128;

    /** 账户类型码：机构*/
    public static final char ACCT_TYP_COD_AGENT = 'A';

    /** 账户类型码：自营*/
    public static final char ACCT_TYP_COD_PROPRIETARY = 'P';

    /** 账户类型码：投资者*/
    public static final char ACCT_TYP_COD_BETREUER = 'M';

    /** 投资账户ID类型：沪A股东账号*/
    public static final short INV_ACC_TYP_A = 0;

    /** 投资账户ID类型：沪B股东账号*/
    public static final short INV_ACC_TYP_B = 4;

    /** 投资账户ID类型：手机证券账号*/
    public static final short INV_ACC_TYP_C = 8;

    /** 投资账户ID类型：非沪账号*/
    public static final short INV_ACC_TYP_D = 12;

    /** 投资账户ID类型：网络账号。仅用于期货交易*/
    public static final short INV_ACC_TYP_E = 16;

    /** 投资账户ID类型：资金账号*/
    public static final short INV_ACC_TYP_F = 20;

    /** 投资账户ID类型：做市账号*/
    public static final short INV_ACC_TYP_M = 24;

    /** 投资账户ID类型：综合业务账号*/
    public static final short INV_ACC_TYP_Z = 284;

    /** 投资账户ID类型码：沪A股东账号*/
    public static final char INV_ACCT_TYP_COD_A = 'A';

    /** 投资账户ID类型码：沪B股东账号*/
    public static final char INV_ACCT_TYP_COD_B = 'B';

    /** 投资账户ID类型码：手机证券账号*/
    public static final char INV_ACCT_TYP_COD_C = 'C';

    /** 投资账户ID类型码：非沪账号*/
    public static final char INV_ACCT_TYP_COD_D = 'D';

    /** 投资账户ID类型码：网络账号。仅用于期货交易*/
    public static final char INV_ACCT_TYP_COD_E = 'E';

    /** 投资账户ID类型码：资金账号*/
    public static final char INV_ACCT_TYP_COD_F = 'F';

    /** 投资账户ID类型码：做市账号*/
    public static final char INV_ACCT_TYP_COD_M = 'M';

    /** 投资账户ID类型码：综合业务账号*/
    public static final char INV_ACCT_TYP_COD_Z = 'Z';

    /** 买卖标志:BUY*/
    public static final short ORDR_SIDE_BUY = 0;

    /** 买卖标志:SELL*/
    public static final short ORDR_SIDE_SELL = 1;

    /** 买卖标志常量*/
    public static final short ORDR_SIDE_MSK = 3;

    /** 买卖标志:BUY*/
    public static final char ORDR_BUY_COD_BUY = 'B';

    /** 买卖标志:SELL*/
    public static final char ORDR_BUY_COD_SELL = 'S';

    /** 是否允许卖空申报:允许*/
    public static final short ORDR_SHTSELL_Y = 0;

    /** 是否允许卖空申报:不允许*/
    public static final short ORDR_SHTSELL_N = 4;

    /** 是否允许卖空申报常量*/
    public static final short ORDR_SHTSELL_MSK = 12;

    /** 是否允许卖空标识:YES*/
    public static final char SHT_SELL_CHK_FLG_YES = 'Y';

    /** 是否允许卖空标识:NO*/
    public static final char SHT_SELL_CHK_FLG_NO = 'N';

    /** 委托类型:限价*/
    public static final short ORDR_TYPE_LIMIT = 0;

    /** 委托类型:市价*/
    public static final short ORDR_TYPE_MARKT = 1024;

    /** 委托类型:市价剩转限*/
    public static final short ORDR_TYPE_MKTOL = 2048;

    /** 委托类型:竞价限价*/
    public static final short ORDR_TYPE_QES = 4096;

    /** 委托类型:冰山*/                     
    public static final short ORDR_TYPE_ICEBG = 3072;    
               
    /** 委托类型常量*/ 
    public static final short ORDR_TYPE_MSK = 7168;      
               
    /** 委托类型码:限价*/               
    public static final char ORDR_TYPE_COD_LIMIT = 'L'; 
               
    /** 委托类型码:市价*/               
    public static final char ORDR_TYPE_COD_MARKET = 'M';

    /** 委托类型码:本方最优*/
	public static final char ORDR_TYPE_COD_MTL	= 'T';

    /** 委托类型码:竞价限价*/
    public static final char ORDR_TYPE_COD_QES = 'Q';

    /** 委托类型码:冰山*/
    public static final char ORDR_TYPE_COD_ICEBERG = 'I';
    
    /** 是否是衍生品委托*/
    public static final short ORDR_INSTR_DERI = 8192;
    
    /** 是否是衍生品常量*/
    public static final short ORDR_INSTR_NORMAL = 0;
    
    /** 是否是衍生品归属*/
    public static final short ORDR_INSTR_MSK = 8192;

    /** 成交方式:FOK*/
	public static final short ORDR_EXERESTR_FOK = 0;

    /** 成交方式:IOC*/
	public static final short ORDR_EXERESTR_IOC = 128;

    /** 成交方式:StopOnLimit*/
	public static final short ORDR_EXERESTR_STP = 256;

    /** 成交方式:不设限*/
	public static final short ORDR_EXERESTR_NON = 512;

    /** 成交方式:Trigger*/
	public static final short ORDR_EXERESTR_TRG = 384;

    /** 成交方式限制常量*/
    public static final short ORDR_EXERESTR_MSK	= 896;

    /** 成交方式类型码:None*/
    public static final char ORDR_EXEC_REST_COD_NONE = ' ';

    /** 成交方式类型码:FOK*/
    public static final char ORDR_EXEC_REST_COD_FOK = 'F';

    /** 成交方式类型码:Trigger*/
    public static final char ORDR_EXEC_REST_COD_TRG = 'T';

    /** 成交方式类型码:IOC*/
    public static final char ORDR_EXEC_REST_COD_IOC = 'I';

    /** 成交方式类型码:StopOnLimit*/
    public static final char ORDR_EXEC_REST_COD_STOP = 'S';

    /** 交易限制:交易拆分*/
    public static final short ORDR_TRDRESTR_AU = 16;

    /** 交易限制:零股限制*/
    public static final short ORDR_TRDRESTR_NO = 64;

    /** 交易限制:非前向限制*/
    public static final short ORDR_TRDRESTR_FP = 48;

    /** 交易限制:通用限制*/
    public static final short ORDR_TRDRESTR_OA = 0;

    /** 交易限制:Same as original*/
    public static final short ORDR_TRDRESTR_SU = 32;

    /** 交易限制常量*/
    public static final short ORDR_TRDRESTR_MSK = 112;

    /** 交易限制类型码:通用限制*/
    public static final String TRD_RES_TYP_COD_NONE = "  ";

    /** 交易限制类型码:交易拆分*/
    public static final String TRD_RES_TYP_COD_AUCT_ONLY = "AU";

    /** 交易限制类型码:非前向*/
    public static final String TRD_RES_TYP_COD_FP_AUCT = "FP";

    /** 交易限制类型码: Same as original*/
    public static final String TRD_RES_TYP_COD_ACPT_SRP = "SU";

    /** 交易限制类型码:开盘集合竞价限制*/
    public static final String TRD_RES_TYP_COD_OP_AUCT_ONLY = "OA";
    

}
