package sse.ngts.common.core.biz.ngts;

/**
 * <code>IReq<code> 定义Core支持的请求的数据结构
 * 
 */
public interface IReq extends IData {
}
