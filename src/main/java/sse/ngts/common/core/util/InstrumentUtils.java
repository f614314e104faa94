/*
 * Builds an identifier from a fixed five-character prefix plus a six-character instrument id, then
 * appends one Luhn-style check digit computed over those eleven characters.
 */
package sse.ngts.common.core.util;

public class InstrumentUtils {
	
	private static final String ISIN_PREFIX = "CNSH0";
	
	private static int getCheckSum(String isin){
		byte []isinbyte = isin.getBytes();
		StringBuffer isinconvert = new StringBuffer();
		for(int i=0;i<11;i++)
		{
			 // A digit maps to 0-9, and an uppercase letter is shifted down by a further 7, so 'A'
			 // (65) gives 17 then 10, which is appended as two digits.
			 int cur_num =isinbyte[i]-48;
			 if(cur_num > 9)
			 {
				 cur_num -= 7;
			 }
			 isinconvert.append(cur_num);
		} 
	
		int tot_len = isinconvert.length();
		int sum = 0;
		int num = 0;
		// Every second digit from the right is doubled and its digit sum added; 7 doubles to 14,
		// which adds 1+4=5.
		for (int i = tot_len-1; i >= 0; i -= 2)
		{
						
			num = (Integer.parseInt(isinconvert.substring(i,i+1)) - 0)*2;
			if(num < 9)
			{
				sum+=num;
			}
			else
			{
				sum+=1+(num-10);
			}
			
		}
		
		for (int i = tot_len-2; i >= 0; i -= 2)
		{
			num = (Integer.parseInt(isinconvert.substring(i,i+1)) - 0);
			sum+=num;
		}
		
		// Gives the amount that lifts the sum to the next multiple of ten, so 43 gives 7 and 40
		// gives 0.
		return (10 -(sum%10))%10;
	}
	
	
	public static String getIsin(String instrId){
		// Null or any length other than six returns the empty string.
		if(instrId == null || instrId.length() != 6){
			return "";
		}else{
			String instr_convert =  ISIN_PREFIX+instrId;
			return instr_convert + getCheckSum(instr_convert);
		}
			
	}

}
