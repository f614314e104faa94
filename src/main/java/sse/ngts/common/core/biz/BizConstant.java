package sse.ngts.common.core.biz;

/**
 * 业务相关常量
 */
public interface BizConstant {

	/**
	 * Share class codes; see the per-constant comments for their meaning.
	 */
	String ASHR = "ASHR"; // A股
	String BSHR = "BSHR"; // B股

	/**
	 * A six-digit instrument ID, in the same format as the transaction codes below.
	 */
	String INSTR_ID_STANDARD_BOND = "888880"; // 标准券

	/* 交易类各交易码 */
	String CODE_DESIGNATION = "799999"; // 指定
	String CODE_DESIGNATION_CANCEL = "799998"; // 指定撤销
	String CODE_REPO_CANCEL = "799996"; // 回购撤单
	String CODE_ASH_PASSWORD_ACTIVATION = "799988"; // A股交易密码激活
	String CODE_BSH_PASSWORD_ACTIVATION = "939988"; // B股交易密码激活
	String CODE_SURPLUS_TRANSFER = "799981"; // 融资融券余量划转
	String CODE_SHARES_RETURN = "799982"; // 现券归还
	String CODE_COLLATERAL_TRANSFER = "799983"; // 追保充抵保证金证券划转申报
	String CODE_SHARES_TRANSFER = "799984"; // 融资融券股份（减持）划转确认

	/* 行情类各交易码 */
	String NON_TRD_TYPE_BD = "BD"; // 特转-债券点击成交通知
	String NON_TRD_TYPE_BW = "BW"; // 特转-债券询价拒绝通知
	String NON_TRD_TYPE_CR = "CR"; // 特转-收盘价订阅响应
	String NON_TRD_TYPE_CV = "CV"; // 特转-收盘后债券最新成交通知
	String NON_TRD_TYPE_EC = "EC"; // 特转-基金申赎确认通知
	String NON_TRD_TYPE_ER = "ER"; // 特转-基金申赎确认信息（席位号方式）
	String NON_TRD_TYPE_FC = "FC"; // 基金分红分拆扩缩信息
	String NON_TRD_TYPE_FS = "FS"; // 成份券合成分拆信息
	String NON_TRD_TYPE_IE = "IE"; // 特转-ETF基金份额实时信息
	String NON_TRD_TYPE_IN = "IN"; // 特转-ETF基金申赎指引
	String NON_TRD_TYPE_IO = "IO"; // ETF实时指令
	String NON_TRD_TYPE_IS = "IS"; // 特转-ETF事后清单
	String NON_TRD_TYPE_OC = "OC"; // 特转-收盘价
	String NON_TRD_TYPE_OD = "OD"; // 特转-报价申报指令
	String NON_TRD_TYPE_OF = "OF"; // 特转-集中定价债券参考价
	String NON_TRD_TYPE_OR = "OR"; // 周期配置信息
	String NON_TRD_TYPE_OS = "OS"; // 特转-报价申报回报
	String NON_TRD_TYPE_OT = "OT"; // 特定债券重复做市主体ID通知
	String NON_TRD_TYPE_OV = "OV"; // 特转-报价数据日志
	String NON_TRD_TYPE_R1 = "R1"; // 特转-报价指令确认
	String NON_TRD_TYPE_R2 = "R2"; // 特转-协商交易指令确认
	String NON_TRD_TYPE_R3 = "R3"; // 特转-询价指令确认
	String NON_TRD_TYPE_R4 = "R4"; // 特转-点击成交指令确认
	String NON_TRD_TYPE_VT = "VT"; // 特转-特转债券正常补充信息
	String NON_TRD_TYPE_WE = "WE"; // 特转-债券协商拒绝通知

	/**
	 * The TRD_ and NON_TRD_ prefixes both appear in this group, so the prefix does not reliably
	 * tell the two kinds apart.
	 */
	String TRD_TYPE_NI = "NI"; // ************订阅新闻来源************
	String TRD_TYPE_SI = "SI"; // ************订阅市场状态************
	String NON_TRD_TYPE_PA = "PA"; // ************市场状态维护PA************
	String NON_TRD_TYPE_RQ = "RQ"; // ************前置机状态请求************
	String NON_TRD_TYPE_DT = "DT"; // ************过期数据************
	String NON_TRD_TYPE_DC = "DC"; // ************最小单位变化************
	String NON_TRD_TYPE_NT = "NT"; // ************NT************
}
