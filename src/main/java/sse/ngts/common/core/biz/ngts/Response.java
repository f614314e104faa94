package sse.ngts.common.core.biz.ngts;

/**
 * <code>Response</code> 响应包
 *
 */
public class Response implements IResp {
    
    /** 响应数据包*/
    private byte[] data;
    
    /** 执行结果*/
    private int complCode;
    
    /** 请求ID*/
    private long id;
    
    /** 交易码*/
    private String txnCode;
    
    /** 是否是本地拒绝*/
    private boolean localRej;
    
    /**
     * 构造函数
     * @param complCode 执行结果
     * @param data 响应数据包
     * @param id Request ID
     * @param txnCode 交易码
     * @param localRej 是否是本地拒绝
     */
    public Response(int complCode, byte[] data, long id, 
    				String txnCode, boolean localRej) {
    	this.complCode = complCode;
    	this.data = data;
        this.id = id;
        this.txnCode = txnCode;
        this.localRej = localRej;
    }
    
    /**
     * 构造函数
     * @param complCode 执行结果
     * @param data 响应数据包
     * @param id Request ID
     * @param txnCode 交易码
     */
    public Response(int complCode, byte[] data, long id, String txnCode) {
    	// Defaults to a response that is not a local rejection.
    	this(complCode, data, id, txnCode, false);
    }

    @Override
    public byte[] getData() {
        // Returns the stored array itself, so changes made by the caller are visible through this
        // response.
        return data;
    }
    
    /**
	 * @param data the data to set
	 */
	public void setData(byte[] data) {
		this.data = data;
	}
    
    @Override
    public int getComplCode() {
    	return complCode;
    }
    
    @Override
    public void setComplCode(int complCode) {
    	// The result code can be changed after construction, so later handlers may overwrite it.
    	this.complCode = complCode;
    }
    
    @Override
    public long getId() {
        return id;
    }
    
    /**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	@Override
	public String getTxnCode() {
		return txnCode;
	}
	
	/**
	 * @param txnCode the txnCode to set
	 */
	public void setTxnCode(String txnCode) {
		this.txnCode = txnCode;
	}

	/* (non-Javadoc)
	 * @see sse.ngts.common.core.biz.ngts.IResp#isLocalRej()
	 */
	@Override
	public boolean isLocalRej() {
		return this.localRej;
	}

	/**
	 * @param localRej the localRej to set
	 */
	public void setLocalRej(boolean localRej) {
		this.localRej = localRej;
	}
    
}
