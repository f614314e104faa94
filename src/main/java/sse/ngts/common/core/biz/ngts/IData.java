package sse.ngts.common.core.biz.ngts;

/**
 * <code>IData</code> 定义Core支持的报文数据接口
 * 以及代表此报文的标识符
 */
public interface IData {
	/**
	 * 交易报文对应的EXOR格式数据
	 * 
	 * @return byte[]
	 */
	byte[] getData();
}
