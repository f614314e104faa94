/*
 * A message record giving fields by name and its session id.
 */
package sse.ngts.common.core.biz;

/**
 * 报文数据存储记录接口
 */
public interface IRecord {

	Object getField(String name);

	public String getSessionId();
}
