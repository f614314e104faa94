package sse.ngts.common.core.biz.ngts;

import java.util.Map;

/**
 * <code>IBrdcast</code> 定义广播类型数据接口
 */
public interface IBrdcast extends IData {

	/**
	 * 用于标识上游的同业务序列，比如NTP的SecurityId, OBD的SeRiesId，
	 * 主要用于丢包重传过程中的唯一标识。
	 * 
	 * @return 业务序列标识
	 */
	String getStreamId();
	
	/**
	 * 获取广播数据Map，其中key为fld_tag，value为fld_value
	 * 
	 * @return 广播数据Map，其中key为fld_tag，value为fld_value
	 */
	Map<String, String> getDataMap();
}
