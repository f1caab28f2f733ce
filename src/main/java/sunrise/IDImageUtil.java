/*
 * Turns photo bytes read from an ID card into an Android Bitmap, and can make near-white pixels
 * transparent. A 1024-byte input is decoded in steps: its bytes are written to 123.wlt in the JVM
 * temp directory, DecodeWlt converts that file to 123.png, and the png is opened as a stream for
 * BitmapFactory. Input of any other length is decoded directly as an ordinary image. The two file
 * names are fixed, so every decode reuses the same temp files.
 */
package sunrise;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import cn.com.shptbm.idcr.DecodeWlt;

import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.reader.Log2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class IDImageUtil {

	/**
	 * Failures are printed and give null; a null array also ends up here, since reading its length
	 * throws inside the try.
	 */
	public static Bitmap dealIDImage(byte[] id_image)
	{
		Bitmap bm=null;
		try {
			if(id_image.length == 1024){
				bm = BitmapFactory.decodeStream(decodeImageToFileInputStream(id_image));
			}else{
				bm = BitmapFactory.decodeByteArray(id_image, 0, id_image.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bm;
	}
	
	public static byte[] dealIDImageToByteArray(byte[] id_image)
	{
		byte[] bim=null;
		try {
			if(id_image.length == 1024){
				IDImageUtil.decodeImage(null);
			}else{
				return id_image;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bim;
	}
	
	private static void decodeImage(byte[] wltString)
	{
		// Both paths come from imageDir, so the decoder reads the file just written and writes the
		// png where decodeImageToFileInputStream opens it.
		String fileName = new File(imageDir(), "123.wlt").getAbsolutePath();
		String outRootUrl = new File(imageDir(), "123.png").getAbsolutePath();
		
		try
		{
			FileOutputStream out = new FileOutputStream(new File(fileName));
			try {
				out.write(wltString);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// 将wlt头像解码为png
			DecodeWlt wd = new DecodeWlt();
			wd.Wlt2Bmp(fileName, outRootUrl);
		}
		catch (FileNotFoundException e) 
		{
			Log2.log("解码头像失败");
			System.out.println("解码头像失败");
			e.printStackTrace();
		}
		catch(Throwable e)
		{
			// Catching Throwable also covers Errors raised by the decoder, not only exceptions;
			// such failures are reported as an unsupported 64-bit processor.
			Log2.log("解码头像失败，不支持64位处理器");
			System.out.println("解码头像失败，不支持64位处理器");
			e.printStackTrace();
		}
	}
	
	private static File imageDir()
	{
		return new File(System.getProperty("java.io.tmpdir"));
	}
	
	private static FileInputStream decodeImageToFileInputStream(byte[] wltString)
	{
		// The png is only read after the decoder has returned; any older 123.png is removed
		// first, so a failed decode leaves no png to open.
		new File(imageDir(), "123.png").delete();
		decodeImage(wltString);
		try {
			FileInputStream fis = new FileInputStream(new File(imageDir(), "123.png"));
			return fis;
		}catch(FileNotFoundException e){
			e.printStackTrace();
			// A null stream means no png was produced for this input.
			return null;
		}
	}
	
	/**
	 * Walks every pixel and copies it into a new ARGB_8888 bitmap. Alpha becomes 0 when red, green
	 * and blue are all at least 225, and the other channels are kept as they are. For example,
	 * (230, 240, 228) turns fully transparent, while (224, 255, 255) keeps its alpha.
	 */
	public static Bitmap getImageToChange(Bitmap original){ 
        int width, height; 
        int alpha = 0xFF << 24;  
        int green =225;
        int red = 225;
        int blue = 225;
        int pixColor = 0;
        int newColor = 0; 
        width = original.getWidth(); 
        height = original.getHeight(); 
 
        Bitmap newbitmap = Bitmap.createBitmap(original.getWidth(), 
        		original.getHeight(), Bitmap.Config.ARGB_8888); 
        if(original!=null){ 
            for (int i = 0; i < height; i++){ 
                for (int k = 0; k < width; k++) { 
                    pixColor = original.getPixel(k, i); //将每个像素点赋值  
                    green = Color.green(pixColor);
                    red = Color.red(pixColor);
                    blue = Color.blue(pixColor);
                    // 接近白色的像素设为透明
                    if(green>=225&&red>=225&&blue>=225){
                        alpha = 0;
                    }else{
                        alpha = Color.alpha(pixColor);
                    }
                    newColor = Color.argb(alpha, red, green, blue);
                    newbitmap.setPixel(k, i, newColor); 
                } 
            } 
        } 
        return newbitmap; 
    }

	/**
	 * Returns the OutputPacket built by generate, typed as Object.
	 */
	public static Object makeIDImage(Activity activity, IdentityCardZ idCard) {
		IdCardImageMaker idImageMaker = new IdCardImageMaker(activity);
		return idImageMaker.generate(idCard);
	}
	
}
