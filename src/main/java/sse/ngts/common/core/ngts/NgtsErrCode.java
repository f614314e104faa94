/*
 * Numeric result codes kept as int constants: general ERR_CODE_ results and FE_ codes, most of
 * which carry their own value in the name.
 */
package sse.ngts.common.core.ngts;

public interface NgtsErrCode
{

    /**
     * Same value as NgtsConstant.RTN_COD_SUCCESS, which is declared short instead of int.
     */
    static final int ERR_CODE_SUCCESS = 1;

    static final int ERR_CODE_BACKEND_APP_ERROR = 507;

    static final int ERR_CODE_BACKEND_ARCH_ERROR = 508;

    static final int ERR_CODE_STATE_NOT_READY = 11246;

    static final int ERR_CODE_NO_DESTINATION_TO_ROUTE = 10756;

    static final int ERR_CODE_TXN_REJECTED = 13300;

    static final int ERR_CODE_BOUNCE_BACK = 13306;

    static final int ERR_CODE_BUSY_TXN_REJECT = 10008;

    static final int ERR_CODE_ARCH_CS_BOUNCE_BACK = 13312;

    static final int ERR_CODE_INVALID_PWD = 10004;

    static final int ERR_CODE_INVALID_NEW_PWD = 13408;

    static final int ERR_CODE_ORDER_RESUBMISSION = 11270;

    /**
     * FE_ERR_UNKNOWN_ERROR and FE_ERR_MAX_ERROR are the only FE_ constants whose names do not
     * state their value.
     */
    static final int FE_ERR_UNKNOWN_ERROR = 10000;

    static final int FE_ERR_MAX_ERROR = 40000;

    static final int FE_ERROR_257 = 257;

    static final int FE_ERROR_1015 = 1015;

    static final int FE_ERROR_1022 = 1022;

    static final int FE_ERROR_1024 = 1024;

    static final int FE_ERROR_1028 = 1028;

    static final int FE_ERROR_1051 = 1051;

    static final int FE_ERROR_1052 = 1052;

    static final int FE_ERROR_1053 = 1053;

    static final int FE_ERROR_1054 = 1054;

    static final int FE_ERROR_1102 = 1102;

    /**
     * Equal to NgtsConstant.HOST_ERR_CODE; because these names embed their value, changing a value
     * leaves its name misleading.
     */
    static final int FE_ERROR_2000 = 2000;
    
    static final int FE_ERROR_2001 = 2001;
    
    static final int FE_ERROR_2002 = 2002;
    
    static final int FE_ERROR_2003 = 2003;
    
    static final int FE_ERROR_2004 = 2004;
    
    static final int FE_ERROR_2005 = 2005;
    
    static final int FE_ERROR_2006 = 2006;
    
    static final int FE_ERROR_4003 = 4003;
}
