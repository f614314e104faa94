/*
 * Runs a polling loop that, once per configured interval, rebuilds a DBF quote file from two text
 * sources. Each pass first parses the market data file into dataMap, keyed by instrument code,
 * including a header row built from its first four lines. It then overlays the FJY file's records
 * on those entries and writes every map entry as a DBF record in key order. The market pass must
 * run first, because it sets jyDate and isClose and fills the IOPV maps that the FJY pass reads
 * and the DBF pass clears. Apart from isRunning, this state is touched only by methods that run()
 * calls.
 */
package sse.ngts.mtt.thread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Logger;

import sse.ngts.common.core.biz.BizConstant;
import sse.ngts.common.jdbf.JDBFException;
import sse.ngts.common.jdbf.JDBFSeqWriter;
import sse.ngts.common.jdbf.JDBField;
import sse.ngts.mtt.plugin.data.Constants;
import sse.ngts.mtt.plugin.data.TimeChecker;
import sse.ngts.mtt.plugin.ui.TaskEntry;

public class TaskRunThread implements Runnable{

	private static Logger log = Logger.getLogger("TaskRunThread");
    /**
     * Cleared by stop(), or directly by ThreadManage.stopAll(). The loop checks it only at the top
     * of each pass, so a pass that has started finishes first.
     */
    protected AtomicBoolean isRunning = new AtomicBoolean(true); 
	private String fjyPath;
	private String show2003Path;
	private String mktdtPath;
	private String jyDate;
	/**
	 * Set from the close flag of the market header in setFirstRecVal. When true, market rows put
	 * column 10 instead of column 9 into slot 7.
	 */
	private boolean isClose = false;
	private long freq;
	/**
	 * Filled only from MD004 rows and keyed by instrument code. EC and ER rows of the FJY file
	 * read it through their column 3, and it is emptied after each DBF write.
	 */
	private Map<String,String> T1IOPVMap = new HashMap<String,String>();//T-1IOPV
	private Map<String,String> IOPVMap = new HashMap<String,String>();//IOPV
	/**
	 * A TreeMap, so DBF rows come out sorted by code. Entries stay between passes and are
	 * overwritten per code, never removed.
	 */
	private Map<String,Object[]> dataMap = new TreeMap<String,Object[]>();

	public TaskRunThread(TaskEntry task){
		super();
		this.show2003Path = task.getShow2003Path();
		// The FJY file name is fixed once, from TimeChecker's detail string, so every pass reads
		// the same file.
		this.fjyPath = task.getFjyPath() + "\\FJY" + TimeChecker.getInstance().getTimedetail() + ".txt";
		this.mktdtPath = task.getMktdtFile();
		// Configured seconds turned into milliseconds, e.g. 3 gives a 3000 ms cycle.
		this.freq = task.getShow2003Freq() * 1000;
	}
	
	@Override
	public void run() {
		while(isRunning.get()) {
			try {
				long start = System.currentTimeMillis();
				
				//1、读取行情数据
				wirteMktdt2Show();
				//2、读取fjy数据
				wirteFJY2Show();
				
				//3、写dbf
				wirteDBF();
				
				long consume = System.currentTimeMillis()-start;
				log.debug(" excute mf2s once consume: "+consume);
				// Sleeps for what remains of the cycle, with a 100 ms floor. With freq 3000 and a
				// 3200 ms pass, xc is -200, so it sleeps 100 ms.
				long xc = (freq-consume);
				Thread.sleep(xc>0 ? xc : 100);
	        }catch (InterruptedException e) {
	            log.error("sleep InterruptedException :",e);
			} catch (Exception e) {
				log.error("task run exception:",e);
			} 
		}
		
	}

	/**
	 * 写dbf
	 * @throws Exception
	 */
	private void wirteDBF() throws Exception{
		
		Iterator<String> it = dataMap.keySet().iterator();
		JDBFSeqWriter writer = new JDBFSeqWriter(initHead());
		
		// The record count goes into the header before any record is added, so dataMap must not
		// change while the loop below runs.
		writer.initHead2Stream(dataMap.size());
		
		while(it.hasNext()){
			String key = it.next();
			Object[] objs = dataMap.get(key); 
			// The header row built from the market file is written through addRecord0 as it is,
			// skipping the delete-flag handling.
			if(Constants.S1_1.equals(key)){
				writer.addRecord0(true, objs);
				continue;
			}
			
			boolean delFlag = false;
			// Slot 11 holds the flag set by the parsers, and a true value marks the DBF record
			// deleted.
			if(objs[11] != null && Boolean.parseBoolean(String.valueOf(objs[11]))){
				delFlag = true;
			}
			// Clearing the flag leaves column S13 empty. It also changes the stored array, so the
			// entry keeps null there until a parser sets it again.
			objs[11] = null;
			writer.addRecord(delFlag, objs);
		}
		writer.wirteStream2File(show2003Path);
		
		// Emptied here so that each FJY pass sees only IOPV values read from the market file in
		// that same pass.
		T1IOPVMap.clear();
		IOPVMap.clear();
	}

	
	/**
	 * 货币基金fjy
	 * @throws JDBFException 
	 * @throws IOException 
	 */
	private void wirteFJY2Show() throws JDBFException, IOException {
		
		// A missing file makes FileReader throw, which ends the pass before the DBF write; run()
		// logs it.
		File fjyFile = new File(fjyPath);
		try (BufferedReader br = new BufferedReader(new FileReader(fjyFile))) {

			while (true) {
				String line = null;
				try {
					line = br.readLine();
				} catch (IOException e) {
					log.debug("read fjyFile error:"+e.getMessage());
				}
				if (null == line){
					break;
				}
				
				convertFJYRecord2Map(line,dataMap);
			} 
		}
		//存入标准券，市值总值
		dataMap.put(BizConstant.INSTR_ID_STANDARD_BOND, new Object[]{BizConstant.INSTR_ID_STANDARD_BOND,"新标准券",1f,0f,0,0f,0f,0f,0f,0f,0,true,0,0f,0,0f,0,0,0f,0,0f,0,0f,0,0f,0,0f,0,0f,0});
		// Both fixed rows are put after the FJY lines, so they replace any entry with the same
		// code. Their slot 11 is true, so wirteDBF marks them deleted.
		dataMap.put("799990", new Object[]{"799990","市值股数",1f,0f,0,0f,0f,0f,0f,0f,0,true,0,0f,0,0f,0,0,0f,0,0f,0,0f,0,0f,0,0f,0,0f,0});
		
	}

	/**
	 * 行情文件mktdt
	 * @throws JDBFException 
	 * @throws IOException 
	 */
	private void wirteMktdt2Show() throws JDBFException, IOException {
		
		String firstRec = null;
		String szRecord = null;
		String agRecord = null;
		
		int i = 0;
		File mktdtFile = new File(mktdtPath);
		try (BufferedReader br = new BufferedReader(new FileReader(mktdtFile))) {
		
			while(true){
				String line = null;
				try{
					line = br.readLine();
				}catch (IOException e){
					log.debug("read mktdtFile error:"+e.getMessage());
				}
				if (null == line){
					break;
				}
			
				if (++i == 1){
					firstRec = line;
					continue;
				}
				else if (i == 2){
					szRecord = line;
					continue;
				}
				else if (i == 3){
					agRecord = line;
					continue;
				}
				else if (i == 4){
					Object[] firstRecVal = setFirstRecVal(firstRec, szRecord.split(Constants.SPLIT)[9], agRecord.split(Constants.SPLIT)[9], line.split(Constants.SPLIT)[9]);
					dataMap.put(Constants.S1_1,firstRecVal);
					convertMktdtRecord2Map(szRecord);
					convertMktdtRecord2Map(agRecord);
				}
				convertMktdtRecord2Map(line);
			}
		
		}
	
	}
	
	/**
	 * 行情文件转map
	 * @param record
	 * @throws JDBFException
	 */
	private void convertMktdtRecord2Map(String record) throws JDBFException{
		// Blank lines add no entry.
		if("".equals(record.trim())){
			return;
		}
		String[] records = record.split(Constants.SPLIT);
		int length = records.length;
		for (int i = 0; i < length; i++){
			records[i] = records[i].trim();
		}
		
		String mdStream = records[0];
		//TRAILER记录跳过
		if(Constants.TRAILER.equals(mdStream)){
			return ;
		}
		// Thirty slots, one per DBF field from initHead; slots a branch does not set stay null.
		Object[] objs = new Object[30];
		// MD001 rows fill only slots 0 to 7, slot 10 and a true flag in slot 11. Other streams
		// also fill slots 8, 9 and 12 to 29 from columns 11 to 30.
		if(Constants.MD001.equals(mdStream)){
            objs[0] =records[1];
            objs[1] =records[2];
            objs[2] =new BigDecimal(records[5]);
            objs[3] =new BigDecimal(records[6]);
            // Column 4 is parsed as a double and rounded half-up to a whole number, so 12345.6
            // becomes 12346. A result with more than TRADED_MAX_LENGTH digits is replaced by
            // TRADED_MAX_VALUE.
            long totalValueTraded1 = new BigDecimal(Double.parseDouble(records[4])).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
    		if(String.valueOf(totalValueTraded1).length()>Constants.TRADED_MAX_LENGTH){	
    			totalValueTraded1=Constants.TRADED_MAX_VALUE;
    		}
            objs[4] =totalValueTraded1;
            objs[5] =new BigDecimal(records[7]);
            objs[6] =new BigDecimal(records[8]);
            objs[7] =new BigDecimal(isClose ? records[10] : records[9]);
            objs[10] =Long.parseLong(records[3]);
            objs[11] = true;
			
		}else{
			objs[0] =records[1];
            objs[1] =records[2];
            objs[2] =new BigDecimal(records[5]);
            objs[3] =new BigDecimal(records[6]);
            String totalValueTraded = records[4];
            long totalValueTraded1 = new BigDecimal(Double.parseDouble(totalValueTraded)).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
    		if(String.valueOf(totalValueTraded1).length()>Constants.TRADED_MAX_LENGTH){	
    			totalValueTraded1=Constants.TRADED_MAX_VALUE;
    		}
            objs[4] =totalValueTraded1;
            objs[5] =new BigDecimal(records[7]);
            objs[6] =new BigDecimal(records[8]);
            objs[7] =new BigDecimal(isClose ? records[10] : records[9]);
            objs[8] =new BigDecimal(records[11]);
            objs[9] =new BigDecimal(records[13]);
            objs[10] =Long.parseLong(records[3]);
            // MD004 rows keep the phase code at column 33, since their columns 31 and 32 hold the
            // values stored in T1IOPVMap and IOPVMap.
            String tradingPhaseCode = Constants.MD004.equals(mdStream) ? records[33] : records[31];
            // True when the phase code's first character equals TPFLAG or its third character
            // differs from SSFLAG. The code must have at least three characters, or substring
            // throws.
            objs[11] =(Constants.TPFLAG.equals(tradingPhaseCode.substring(0, 1))) || (!Constants.SSFLAG.equals(tradingPhaseCode.substring(2, 3))) ;
            objs[12] =Long.parseLong(records[12]);
            objs[13] =new BigDecimal(records[15]);
            objs[14] =Long.parseLong(records[16]);
            objs[15] =new BigDecimal(records[19]);
            objs[16] =Long.parseLong(records[20]);
            objs[17] =Long.parseLong(records[14]);
            objs[18] =new BigDecimal(records[17]);
            objs[19] =Long.parseLong(records[18]);
            objs[20] =new BigDecimal(records[21]);
            objs[21] =Long.parseLong(records[22]);
            objs[22] =new BigDecimal(records[23]);
            objs[23] =Long.parseLong(records[24]);
            objs[24] =new BigDecimal(records[27]);
            objs[25] =Long.parseLong(records[28]);
            objs[26] =new BigDecimal(records[25]);
            objs[27] =Long.parseLong(records[26]);
            objs[28] =new BigDecimal(records[29]);
            objs[29] =Long.parseLong(records[30]);
            
		}
		
		//记录IOPV与T-1IOPV
		if(Constants.MD004.equals(mdStream)){
			// Stored as raw strings and parsed only when an EC or ER row of the FJY file refers to
			// this code.
			T1IOPVMap.put(records[1],records[31]);
			IOPVMap.put(records[1],records[32]);
		}
		
		// Replaces any earlier entry for the code, including one the FJY pass changed in the
		// previous cycle.
		dataMap.put(records[1], objs);
	}
	
	/**
	 * 货币基金文件转map
	 * @param record
	 * @param map
	 * @throws JDBFException
	 */
	private void convertFJYRecord2Map(String record,Map<String,Object[]> map) throws JDBFException{
		
		if("".equals(record.trim())){
			return;
		}
		String[] records = record.split(Constants.SPLIT);
		int length = records.length;
		for (int i = 0; i < length; i++){
			records[i] = records[i].trim();
		}
		
		// A code already in the map, such as one the market file supplied, keeps its record and
		// only the fields set below change; a new code starts from the defaults.
		Object[] objs = map.containsKey(records[1]) ? map.get(records[1]) : new Object[]{"",
				"",
				0f,
				0f,
				0,
				0f,
				0f,
				0f,
				0f,
				0f,
				0,
				0f,
				0,
				0f,
				0,
				0f,
				0,
				0,
				0f,
				0,
				0f,
				0,
				0f,
				0,
				0f,
				0,
				0f,
				0,
				0f,
				0};
		
		// Column 5 picks the pricing rule below, and column 1 is both the code and the map key.
		String type = records[5];
		String id = records[1];
		objs[0] = id;
		objs[1] = records[2];
		
		//到期日校验
		if(!"".equals(records[6]) && jyDate.compareTo(records[6])<0){
			objs[11] = true;
		}
		if(!"".equals(records[7]) && jyDate.compareTo(records[7])>0){
			objs[11] = true;
		}
	
		// Branches are tried in order and only the first match applies. The fixed-code branch is
		// reached only when the type matched none of the type branches before it.
		if(Constants.IN.equals(type) || Constants.IS.equals(type)){
			objs[2] =new BigDecimal(records[11]);
		}else if(Constants.PH.equals(type) || Constants.KK.equals(type) || Constants.HK.equals(type)){
			objs[2] =new BigDecimal(records[11]);
			objs[11] = true;
		}else if(Constants.R1.equals(type) || Constants.R2.equals(type) || Constants.R3.equals(type) || Constants.R4.equals(type)){
			BigDecimal fjyPrice =new BigDecimal(records[11]);
			objs[2] =fjyPrice;
			objs[3]=fjyPrice;
		}else if(Constants.FS.equals(type) || Constants.FC.equals(type)){
			objs[2] =new BigDecimal(records[11]);
		}else if(Constants.CV.equals(type)){
			// CV ignores column 11 and uses a fixed price of 100.
			objs[2] =100f;
		}else if(Constants.CR.equals(type)){
			objs[2] =new BigDecimal(records[11]);
		}else if(Constants.OC.equals(type) || Constants.OR.equals(type)){
			// OC and OR read their price from column 24 and put column 25 into slot 7, where the
			// other priced types read column 11.
			objs[2] =new BigDecimal(records[24]);
			objs[7] =new BigDecimal(records[25]);
		}else if(Constants.OS.equals(type)){
			objs[2] =1f;
		}else if(Constants.OT.equals(type) || Constants.OD.equals(type) || Constants.OV.equals(type)){
			objs[2] =0f;
		}else if(Constants.BD.equals(type) || Constants.BW.equals(type)){
			objs[2] =1f;
		}else if(Constants.EC.equals(type) || Constants.ER.equals(type)){
			// Column 3 is looked up in the maps filled this pass. If no MD004 row had that code,
			// slots 2 and 7 keep their earlier values.
			String t1 = T1IOPVMap.get(records[3]);
			if(t1 != null){
				objs[2] =new BigDecimal(t1);//昨日收盘净值
			}
			String t = IOPVMap.get(records[3]);
			if(t != null){
				objs[7] =new BigDecimal(t);//实时IOPV
			}
			
		}else if(Constants.EZ.equals(type)){
			objs[11] = true;
		}else if(Constants.ID_799988.equals(id) || Constants.ID_799996.equals(id)
				|| Constants.ID_799998.equals(id) || Constants.ID_799999.equals(id)
				|| Constants.ID_939988.equals(id)){
			objs[2] =1f;
		}else if(Constants.ST.equals(type) || Constants.SR.equals(type)
				|| Constants.CI.equals(type) || Constants.CO.equals(type)
				|| Constants.SI.equals(type) || Constants.SO.equals(type)|| Constants.VT.equals(type)
				|| Constants.PA.equals(type) || Constants.DT.equals(type)|| Constants.DC.equals(type)){
			//已读取行情价格，无需处理
		}else if(Constants.QT.equals(type)){
			//流通股数、总股份、自由流通股数
		}
		map.put(records[1], objs);
	}
	

	/**
	 * 设置第一条数据中心值
	 * @param firstRec
	 * @param szTradePrice shangzheng
	 * @param agTradePrice
	 * @param bgTradePrice
	 * @throws NumberFormatException
	 * @throws JDBFException
	 */
	private Object[] setFirstRecVal(String firstRec,String szTradePrice,String agTradePrice,String bgTradePrice)throws NumberFormatException, JDBFException{
		
		// Only indices 0 to 5, 10 to 12 and 14 are filled; firstRecValFormat then turns them into
		// the 30-slot row.
		String[] objs = new String[33];
		String[] firstRecs = firstRec.split(Constants.SPLIT);
		objs[0] = Constants.S1_1;
		// Characters 9 to 16 of column 6 with colons removed, plus two spaces. If those characters
		// are 14:59:58, the value is 145958 followed by two spaces.
		objs[1] = firstRecs[6].substring(9, 17).replace(":", "")+"  ";
		objs[2] = agTradePrice;
		objs[3] = bgTradePrice;
		objs[4] = Constants.S1_4;//停牌
		// Stored for convertFJYRecord2Map's date checks, which run later in the same cycle.
		jyDate = firstRecs[6].substring(0, 8);
		objs[5] = jyDate;
		String closeTag = firstRecs[8];
		if(Constants.S1_10_FLAG.equalsIgnoreCase(closeTag.substring(0,1))){
			objs[10] = Constants.S1_10_CLOSE;
			isClose = true;
		}else{
			objs[10] = Constants.S1_10_NOCLOSE;
			isClose = false;
		}
		objs[11] = szTradePrice;
		objs[12] = closeTag.substring(2,3);
		objs[14] =  closeTag.substring(1,2);
		return firstRecValFormat(objs);
	}
	
	private JDBField[] initHead() throws JDBFException{
		
		// Field order matches the parsers' 30 slots. The names skip S12, S14 and S20, so slot
		// index and name number differ; for example, slot 11 is S13.
		JDBField[] fields = new JDBField[30];
		fields[0] = new JDBField("S1", 'C', 6, 0);
		fields[1] = new JDBField("S2", 'C', 8, 0);
		fields[2] = new JDBField("S3", 'N', 8, 3);
		fields[3] = new JDBField("S4", 'N', 8, 3);
		fields[4] = new JDBField("S5", 'N', 12, 0);
		fields[5] = new JDBField("S6", 'N', 8, 3);
		fields[6] = new JDBField("S7", 'N', 8, 3);
		fields[7] = new JDBField("S8", 'N', 8, 3);
		fields[8] = new JDBField("S9", 'N', 8, 3);
		fields[9] = new JDBField("S10", 'N', 8, 3);
		fields[10] = new JDBField("S11", 'N', 10, 0);
		fields[11] = new JDBField("S13", 'N', 8, 3);
		fields[12] = new JDBField("S15", 'N', 10, 0);
		fields[13] = new JDBField("S16", 'N', 8, 3);
		fields[14] = new JDBField("S17", 'N', 10, 0);
		fields[15] = new JDBField("S18", 'N', 8, 3);
		fields[16] = new JDBField("S19", 'N', 10, 0);
		fields[17] = new JDBField("S21", 'N', 10, 0);
		fields[18] = new JDBField("S22", 'N', 8, 3);
		fields[19] = new JDBField("S23", 'N', 10, 0);
		fields[20] = new JDBField("S24", 'N', 8, 3);
		fields[21] = new JDBField("S25", 'N', 10, 0);
		fields[22] = new JDBField("S26", 'N', 8, 3);
		fields[23] = new JDBField("S27", 'N', 10, 0);
		fields[24] = new JDBField("S28", 'N', 8, 3);
		fields[25] = new JDBField("S29", 'N', 10, 0);
		fields[26] = new JDBField("S30", 'N', 8, 3);
		fields[27] = new JDBField("S31", 'N', 10, 0);
		fields[28] = new JDBField("S32", 'N', 8, 3);
		fields[29] = new JDBField("S33", 'N', 10, 0);
		return fields;
	}

	/**
	 * Numeric slots are trimmed and parsed, so a non-numeric value throws and ends the market
	 * pass. Slots 6 to 9, 13 and 15 to 29 stay null.
	 */
	private Object[] firstRecValFormat(String[] headVals)throws NumberFormatException, JDBFException{
		Object[] objs = new Object[30];
		objs[0] = headVals[0];
		objs[1] = headVals[1];
		objs[2] = new BigDecimal(headVals[2].trim());
		objs[3] = new BigDecimal(headVals[3].trim());
		objs[4] = Integer.parseInt(headVals[4].trim());
		objs[5] = headVals[5];
		objs[10] = Integer.parseInt(headVals[10].trim());
		objs[11] = new BigDecimal(headVals[11].trim());
		objs[12] = Integer.parseInt(headVals[12].trim());
		objs[14] = Integer.parseInt(headVals[14].trim());
		return objs;
	}

	/**
	 * Only requests an end; the thread exits once its current pass and sleep complete.
	 */
	public void stop(){
		isRunning.set(false); 
	}
}
