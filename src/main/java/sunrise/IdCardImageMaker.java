/*
 * Draws front and back ID card images by writing a card's text fields and photo onto two template
 * images from the app assets, then saves both as JPEGs. generate first calls fillFields, which
 * copies and splits the card data into instance fields; drawFrontImage and drawBackImage then read
 * those fields, so each call overwrites the previous card's values. The files go to a temp folder
 * under the app's files directory. They are returned in an OutputPacket keyed "cardon" and
 * "cardoff", or with status -1 and the exception message if a drawing step throws.
 */
package sunrise;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.Log;

import com.renletro.common.IdGenerator;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.packet.OutputPacket;
import com.renletro.packet.PacketStatus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class IdCardImageMaker {

	private String name;
	private String sex;
	private String ethnicity;
	private String birth;
	private String address;
	private String cardNo;
	private String authority;
	private String periodStart;
	private String periodEnd;
	private byte[] avatar;
	private Activity activity;
	
	public IdCardImageMaker(Activity activity) {
		this.activity = activity;
	}
	
	private Bitmap drawFrontImage() throws Exception {
		
		InputStream inputStream = activity.getResources().getAssets().open("on.jpg");  
        // The decoded asset is copied as a mutable ARGB_8888 bitmap because a Canvas can only draw
        // into a mutable bitmap.
        Bitmap source = BitmapFactory.decodeStream(inputStream).copy(Bitmap.Config.ARGB_8888, true);  
        
        Bitmap head = IDImageUtil.dealIDImage(avatar);
        
        Canvas canvas = new Canvas(source);
        Paint paint = new Paint();  
        paint.setTextSize(43);
        // Coordinates are pixel positions fixed to the template's layout, and the y value is the
        // text baseline.
        canvas.drawText(name, 187, 119, paint);
        
        paint.setTextSize(34);
        canvas.drawText(sex,187, 193, paint);
        
        canvas.drawText(ethnicity,375, 193, paint);
        
        // The address is wrapped at 11 characters per line, with at most three lines, and the
        // third line takes the whole rest. A 30-character address prints characters 0–10, 11–21
        // and 22–29.
        if (address.length() > 22) {
        	canvas.drawText(address.substring(0, 11),187, 340, paint);
        	canvas.drawText(address.substring(11, 22),187, 388, paint);
        	canvas.drawText(address.substring(22),187, 428, paint);
        } else if (address.length() > 11) {
        	canvas.drawText(address.substring(0, 11),187, 340, paint);
        	canvas.drawText(address.substring(11),187, 388, paint);
		} else {
        	canvas.drawText(address,187, 340, paint);
		}
        
        String year = "";
        String month = "";
        String day = "";
        // An 8-character birth value such as 19900102 splits into 1990, 01, 02. A value containing
        // 年 is split on 年, 月 and 日, so it needs all three, or substring throws and generate
        // returns the error packet. In every other case, blank included, the date is taken from
        // card-number indexes 6–13.
        if (!IdGenerator.isBlank(birth)) {
        	if (birth.length() == 8) {
        		year = birth.substring(0,4);
        		month = birth.substring(4,6);
        		day = birth.substring(6);
			} else if (birth.indexOf("年") != -1) {
				year = birth.substring(0,birth.indexOf("年"));
        		month = birth.substring(birth.indexOf("年")+1,birth.indexOf("月"));
        		day = birth.substring(birth.indexOf("月")+1,birth.indexOf("日"));
			} else {
				year = cardNo.substring(6,10);
				month = cardNo.substring(10,12);
				day = cardNo.substring(12,14);
			}
		} else {
			year = cardNo.substring(6,10);
			month = cardNo.substring(10,12);
			day = cardNo.substring(12,14);
		}
        
        paint.setTextSize(37);
        canvas.drawText(year,187, 266, paint);
        canvas.drawText(month,330, 266, paint);
	 	canvas.drawText(day,415, 266, paint);
       
        paint.setTextSize(45);
        canvas.drawText(cardNo,330, 525, paint);

        Matrix matrix = new Matrix();
        matrix.setScale(600, 85, 290, 356);
        
        // The photo's 290x356 source area is stretched into an 870x1068 rectangle whose top-left
        // corner is (600, 85).
        Rect src = new Rect(0,0,290,356);
        Rect dst = new Rect(600,85,1470,1153);
        paint.setAntiAlias(true);//抗锯齿 
        // Bitmap filtering smooths the photo as it is scaled up about threefold.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));  
        canvas.drawBitmap(head, src, dst, paint);
        
        return source;  
	}

	private Bitmap drawBackImage() throws Exception {
		
		InputStream inputStream = activity.getResources().getAssets().open("off.jpg");  
        Bitmap source = BitmapFactory.decodeStream(inputStream).copy(Bitmap.Config.ARGB_8888, true);  
        
        Canvas canvas = new Canvas(source);
        Paint paint = new Paint();  
        paint.setTextSize(33);
        canvas.drawText(authority, 405, 457, paint);
        
        String start = periodStart;
        // An 8-character date such as 20200101 is drawn as 2020.01.01; values of any other length
        // are drawn unchanged.
        if (periodStart.length() == 8) {
        	start = periodStart.substring(0,4) + "." + periodStart.substring(4,6) + "." + periodStart.substring(6);
		}
        String end = periodEnd;
        if (periodEnd.length() == 8) {
        	end = periodEnd.substring(0,4) + "." + periodEnd.substring(4,6) + "." + periodEnd.substring(6);
		}
        
        paint.setTextSize(32);
        canvas.drawText(start + "-" + end, 405, 530, paint);

        return source;  
	}
	
	/**
	 * The period is read as a start date at indexes 0–7 and an end date from index 9. Periods
	 * shorter than 16 characters keep everything after index 9; longer ones take indexes 9–16. For
	 * example, 20200101-20300101 gives 20200101 and 20300101. Every 族 is removed from the
	 * ethnicity.
	 */
	private void fillFields(IdentityCardZ idCard) {
		name = idCard.name;
		sex = idCard.sex;
		ethnicity = idCard.ethnicity.replace("族", "");
		birth = idCard.birth;
		address = idCard.address;
		cardNo = idCard.cardNo;
		authority = idCard.authority;
		periodStart = idCard.period.substring(0, 8);
		periodEnd = idCard.period.length() < 16 ? idCard.period.substring(9, idCard.period.length()) : idCard.period.substring(9, 17);
		avatar = idCard.avatar;
	}
	
	public Object generate(IdentityCardZ idCard) {

		fillFields(idCard);
		
		try {
			File sdCardDir = new File(activity.getFilesDir(), "temp");
			if (!sdCardDir.exists()) {
				sdCardDir.mkdirs();
			}
			
			File onFile = new File(sdCardDir, "on.jpg");
			// Drawing runs outside the inner try, so its exceptions reach the outer catch and give
			// the error packet. Write errors are only printed, and the success packet is still
			// returned.
			Bitmap bitmap1 = drawFrontImage();
			BufferedOutputStream bos1;
			try {
				bos1 = new BufferedOutputStream(new FileOutputStream(onFile));
				bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bos1);
				bos1.flush();
				bos1.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			File offFile = new File(sdCardDir, "off.jpg");
			Bitmap bitmap2 = drawBackImage();
			BufferedOutputStream bos2;
			try {
				bos2 = new BufferedOutputStream(new FileOutputStream(offFile));
				bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, bos2);
				bos2.flush();
				bos2.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Callers look up the two saved files under these keys.
			Map<String,File> map = new HashMap<>(); map.put("cardon", onFile); map.put("cardoff", offFile);
			OutputPacket outputPacket = new OutputPacket(
					new PacketStatus(0, "生成成功"),map);return outputPacket;
		} catch (Exception e) {
			Log.e("IDCardImg", "身份证照片生成报错===========================================");
			OutputPacket outputPacket = new OutputPacket(
					new PacketStatus(-1, "错误：" + e.getMessage()), null);
			return outputPacket;
		} 
	}
}
