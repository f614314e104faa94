package sse.ngts.common.core.biz.ngts;

/**
 * <code>IRsp<code> 定义Core支持的响应的数据结构
 */
public interface IResp extends IData {
	
	/**
	 * 获取响应结果码，用来判断请示执行成功或失败。
	 * @return int
	 */
	int getComplCode();
	

	/**
     * 设置响应结果码。
     * @param complCode 响应结果码
     */
    void setComplCode(int complCode);
	
	/**
	 * 获取交易码
	 */
	String getTxnCode();

	/**
	 * 返回此响应对应的请求ID
	 * 
	 * @return 请求ID
	 */
	long getId();
	
	/**
	 * 是否是本地拒绝
	 */
	boolean isLocalRej();
}
