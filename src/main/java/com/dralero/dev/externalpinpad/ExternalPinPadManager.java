package com.dralero.dev.externalpinpad;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.DeviceName;

/**
 * 外置密码键盘设备管理类
 */
@DeviceName(bName = "dralero_device_externalpinpad_service", sName = "DeviceExternalPinPadService")
public class ExternalPinPadManager extends AbstractDeviceManager {


    public static final String TAG = "ExternalPinPadManager";
    private Handler mHandler = new Handler(Looper.getMainLooper());

    //远程服务代理
    private IExternalPinPad mService;
    
    //单例对象
    private static ExternalPinPadManager mInstance;

    private ExternalPinPadManager(Context context) throws Exception {
        super(context);
    }

    /**
     * Lazy singleton without synchronization. Only the first context is used, and later contexts
     * are ignored. If construction throws, null is returned and the next call tries again.
     */
    public static ExternalPinPadManager getManager(Context context) {
        if (mInstance == null) {
            try {
            	mInstance = new ExternalPinPadManager(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    /**
     * 取消获取PIN，PIN 输入时才有效
     */
    public void cancelGetPin() {
        try {
            mService.cancelGetPin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除写密钥1
     * @param keyType 密钥类型
     * @param keyIndex 密钥索引
     * @param disperseData 分散因子 16 字节
     *
     */
    public void clearWKey(byte keyType, byte keyIndex, byte[] disperseData){
        try {
            mService.clearWKey(keyType,keyIndex,disperseData);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 关闭设备
     */
    public void close(){
        try {
            mService.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 目录安全认证
     * @param keyId Master Key 索引类型和索引
     * @param xorData 目录字节异或因子 16 字节
     * @param key 密钥 16 字节
     * @return 返回重试次数高 4 位,剩余重试次数低 4 位	1
     */
    public byte dirSecurityAuthenticate(byte keyId, byte[] xorData, byte[] key){
        // On failure this returns 3, which a caller cannot tell apart from a real device reply of
        // 3.
        try {
            return mService.dirSecurityAuthenticate(keyId,xorData,key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  3;
    }

    /**
     * 写密钥2
     * @param keyType 密钥类型
     * @param keyIndex 密钥索引
     * @param keyLen 密钥长度
     * @param data 写入的密钥1 byte[48]   byte[16]:密钥索引+密钥id+用途,byte[16]:密钥裸值,byte[16]:密钥校验值
     * @param diversedata 分散因子1
     * @param encryData SID+算法标记+用途+密钥长度+随机数+分散因子+加密密钥1的kcv
     */
    public void disperseWkey(byte keyType, byte keyIndex, byte keyLen, byte[] data, byte[] diversedata, byte[] encryData){
        try {
            mService.disperseWkey(keyType,keyIndex,keyLen,data,diversedata,encryData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示函数
     * @param clearScreen 清屏标志
     * @param isBin 文件类型，0字符串，1图片数据
     * @param fontsize 字体大小，1 大字体，2 小字体
     * @param showMoedal 0 反显，1 隔行显示
     * @param screenData 第 0-3 行内容 屏幕高 64，分两行资源管理， 第一行 12 个汉字，字符 22 个
     * @param backLight 背光灯
     */
    public void display(boolean clearScreen, boolean isBin, boolean fontsize, boolean showMoedal,
                        byte[] screenData,  byte[] backLight){
        try {
            mService.display(clearScreen, isBin, fontsize, showMoedal, screenData, backLight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载新密钥1
     * @param keyData 密钥
     */
    @Deprecated
    public void downKEY(byte[] keyData){
        try {
            mService.downKEY(keyData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载TMK
     * @param tmk 16密钥
     * @param tek 8位TEK
     * @param cmdkcv 4 位 TMK 的校验值
     */
    @Deprecated
    public void downTMK(byte[] tmk, byte[] tek, byte cmdkcv){
        try {
            mService.downTMK(tmk,tek,cmdkcv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载主密钥1
     * @param keyCmd 3表示下载主密钥1；4表示下载主密钥2
     * @param keyType 08：DES
     * @param keyLen 0x01：单倍
     * @param encryData 密钥+校验值
     * @param plainData 明文密钥+校验值
     * @param addInfo 密钥索引和附加信息
     */
    public void downloadMkey1(byte keyCmd, byte keyType,byte keyLen,byte[] encryData,byte[] plainData,byte[] addInfo){
        try {
            mService.downloadMkey1(keyCmd, keyType, keyLen, encryData, plainData, addInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载主密钥
     * @param keyType 加密方式
     * @param keyLen 主密钥长度
     * @param mkmsg 主密钥数据(密文),key为加密密钥，对mkdata加密，得到密文
     */
    @Deprecated
    public void downloadMkey2(byte keyType, byte keyLen, byte[] mkmsg){
        try {
            mService.downloadMkey2(keyType, keyLen, mkmsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户数据加密密钥3
     * @param dataType 数据类型（1加密2解密）
     * @param keyType 密钥类型(1加密2解密3交易加密密钥4交易解密 密钥)
     * @param udkCipher udk密文
     * @param data 数据
     * @return 返回加密后的数据
     */
    public byte[] encryptData(byte dataType, byte keyType, byte[] udkCipher, byte[] data){
        // A null return means the call failed.
        try {
            return mService.encryptData(dataType, keyType, udkCipher, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用户数据加密密钥1
     * @param dataType 数据类型（1加密2解密）
     * @param keyType 密钥类型
     * @param udkCipher udk密文
     * @param diversionData 分散因子1
     * @return 返回加密后的数据
     */
    public byte[] encryptDataWithDisperse(byte dataType, byte keyType, byte[] udkCipher, byte[] diversionData){
        try {
            return mService.encryptDataWithDisperse(dataType, keyType, udkCipher,diversionData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 恢复出厂logo
     */
    public byte[] factoryLogo(){
        try {
            return mService.factoryLogo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *  返回mac值  返回[keyint=2]+mabdata+send//取出后四字节，高字节在前
     * @param keyType 密钥类型
     * @param keyIndex 密钥索引
     * @param macDataLen mac数据长度 高在前
     * @param unionPayITC 银联 银行批次(ITC)
     * @param macData MAC 数据
     * @return 返回mac数据
     */
    public byte[] getMac(byte keyType, byte keyIndex, byte macDataLen, byte[] unionPayITC, byte[] macData){
        // A null return means the call failed. The layout of the MAC bytes is defined by the
        // service.
        try {
            return mService.getMac(keyType,keyIndex,macDataLen,unionPayITC,macData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 输密PINBLOCK模式1
     * @param option	函数操作标志：AD–AL,0XA0-0XA1
     * @param encryMethod	PIN 转加密算法编号：0x08
     * @param minLenPin	最小 PIN 长度：4-6
     * @param maxLenPin	最大 PIN 长度：4-12
     * @param contentPin	PIN 提示内容： 16 个字节，分两行显示，第一行 12 个汉字，字符 22 个
     * @param waitTime	PIN 输入后等待时间(秒)： 10--259200 为实际等待时间，0 表示不显示提示信息，但需要按键生效
     * @param keySeqNo	用密钥1加密pin的密钥索引号：	1
     * @param ICCBlockData	ICC 卡片数据块 以 APDU 格式
     * @param pinBlock	计算 pin block 所需的数据 下载密钥时，使用相同密钥，与旧版本兼容	9
     * @return 返回计算好的PinBlock
     */
    @Deprecated
    public byte[] getPinBlockOne(final byte option, final byte encryMethod, final int minLenPin,
                              final int maxLenPin, final byte[] contentPin, final int waitTime,
                              final byte[] keySeqNo, final byte[] ICCBlockData, final int pinBlock){

        try {
            return mService.getPinBlockOne(option,encryMethod,minLenPin,maxLenPin,contentPin,waitTime,
                    keySeqNo,ICCBlockData,pinBlock);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 输密PINBLOCK模式2
     * @param option	函数操作标志：AD–AL,0XA0-0XA1
     * @param encryMethod	PIN 转加密算法编号：0x08
     * @param minLenPin	最小 PIN 长度：4-6
     * @param maxLenPin	最大 PIN 长度：4-12
     * @param contentPin	PIN 提示内容： 16 个字节，分两行显示，第一行 12 个汉字，字符 22 个
     * @param waitTime	PIN 输入后等待时间(秒)： 10--259200 为实际等待时间，0 表示不显示提示信息，但需要按键生效
     * @param keySeqNo	用密钥1加密pin的密钥索引号：	1
     * @param ICCBlockData	ICC 卡片数据块 以 APDU 格式
     * @param pinBlock	计算 pin block 所需的数据 下载密钥时，使用相同密钥，与旧版本兼容	9
     * @return 返回计算好的PinBlock
     */
    @Deprecated
    public byte[] getPinBlockTwo(final byte option, final byte encryMethod, final int minLenPin, final int maxLenPin, final byte[] contentPin,
                                    final int waitTime, byte[] keySeqNo, final byte[] ICCBlockData, final int pinBlock){
        try {
            return mService.getPinBlockTwo(option,encryMethod,minLenPin,maxLenPin,contentPin,waitTime,keySeqNo,ICCBlockData,pinBlock);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 输密PIN模式1_密码键盘输入密码模式_指定输入位置
     * @param page 在指定位置输入PIN
     * @param minLenPin 允许最小长度
     * @param maxLenPin 允许最大长度
     * @param screenData 输入提示信息
     * @param screenData2 指定输入密码的列
     * @param waitTime 输入密码超时时间(秒)：10--259200 为实际等待时间，0 表示不显示提示信息，但需要按键生效
     */
    @Deprecated
    public byte[] getPinModeOne(byte page, int minLenPin, int maxLenPin, byte[] screenData, byte[] screenData2, int waitTime){
        try {
            return mService.getPinModeOne(page, minLenPin, maxLenPin, screenData, screenData2, waitTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 输密PIN模式1_密码键盘输入密码模式_指定输入位置_分散因子
     * @param dataType 数据类型
     * @param datatype2 加解密类型
     * @param minLenPin 允许最小长度
     * @param maxLenPin 允许最大长度
     * @param scrrenData 应用数据
     * @param keyBlue 密钥蓝区
     * @param diversionData 分散因子,暂为空
     * @param waitTime 输入密码超时时间(秒)：10--259200 为实际等待时间，0 表示不显示提示信息，但需要按键生效
     */
    @Deprecated
    public byte[] getPinModeOneWithDisperse(byte dataType, byte datatype2, int minLenPin, int maxLenPin,
                                            byte[] scrrenData, byte[] keyBlue, byte[] diversionData, int waitTime){
        try {
            return mService.getPinModeOneWithDisperse(dataType,datatype2,minLenPin,maxLenPin,scrrenData,keyBlue,diversionData,waitTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 输密PIN模式2_提前输入密码模式_指定输入位置
     * @param page 在指定位置输入PIN
     * @param minLenPin 允许最小长度
     * @param maxLenPin 允许最大长度
     * @param screenData 输入提示信息
     * @param screenData2 指定输入密码的列
     * @param waitTime 输入密码超时时间(秒)：10--259200 为实际等待时间，0 表示不显示提示信息，但需要按键生效
     */
    @Deprecated
    public byte[] getPinModeTwo(byte page, int minLenPin, int maxLenPin, byte[] screenData, byte[] screenData2, int waitTime){
        try {
            return mService.getPinModeTwo(page, minLenPin, maxLenPin, screenData, screenData2, waitTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 输密PIN模式2_提前输入密码模式_指定输入位置_分散因子
     * @param dataType 数据类型
     * @param datatype2 加解密类型
     * @param minLenPin 允许最小长度
     * @param maxLenPin 允许最大长度
     * @param scrrenData 应用数据
     * @param keyBlue 密钥蓝区
     * @param diversionData 分散因子,暂为空
     * @param waitTime 输入密码超时时间(秒)：10--259200 为实际等待时间，0 表示不显示提示信息，但需要按键生效
     */
    @Deprecated
    public byte[] getPinModeTwoWithDisperse(byte dataType, byte datatype2, int minLenPin, int maxLenPin,
                                            byte[] scrrenData, byte[] keyBlue, byte[] diversionData, int waitTime){
        try {
            return mService.getPinModeTwoWithDisperse(dataType,datatype2,minLenPin,maxLenPin,scrrenData,keyBlue,diversionData,waitTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *  输入密码方式一获取PIN码
     * @param info 获取PIN码输入参数
     * @param callback 密码键盘PIN输入回调
     */
    public void getPinWithMethodOne(PinInfo info, IPinPadInputPinCallback callback){
        try {
            // The result arrives through the callback. If the call fails, the callback is never
            // invoked.
            mService.getPinWithMethodOne(info,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  输入密码方式二获取PIN码
     * @param info 获取PIN码输入参数
     * @param callback 密码键盘PIN输入回调
     */
    public void getPinWithMethodTwo(PinInfo info,IPinPadInputPinCallback callback){
        try {
            mService.getPinWithMethodTwo(info,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取随机数1
     * @return 8字节 随机数
     */
    public byte[] getRandom(){
        try {
            Log.e(TAG, "获取随机数");
            // Logged at error level on every call.
            return mService.getRandom();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取实时时钟
     * @return 时间
     */
    public byte[] getTime(){
        try {
            return mService.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 获取版本信息
     * @return 版本
     */
    public ExternalPINpadUtil.ExternalPINPadVersion getVersion(){
        try {
            ExternalPINpadUtil.ExternalPINPadVersion version = new ExternalPINpadUtil.ExternalPINPadVersion();
            byte[] data = mService.getVersion();
            if (data == null) {
                return null;
            }
            if (data.length != 50) {
                return null;
            }

            // 硬件版本
            byte[] hardware = new byte[8];
            System.arraycopy(data, 0, hardware, 0, 8);
            version.setHardware(hardware);

            // 硬件流水号
            byte[] sn = new byte[16];
            System.arraycopy(data, 8, sn, 0, 16);
            version.setSn(sn);

            // 设备ID码
            byte[] id = new byte[8];
            System.arraycopy(data, 24, id, 0, 8);
            version.setId(id);

            // 诊断码
            byte[] ax = new byte[8];
            System.arraycopy(data, 32, ax, 0, 8);
            version.setAx(ax);

            // 厂商编号
            byte[] no = new byte[2];
            System.arraycopy(data, 40, no, 0, 2);
            version.setNo(no);

            // 固件版本
            byte[] firm = new byte[8];
            System.arraycopy(data, 42, firm, 0, 8);
            version.setFirm(firm);

            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onServiceStart(IBinder binder) {
        mService = IExternalPinPad.Stub.asInterface(binder);
        Log.d(TAG, "外置密码键盘服务启动: " + mService);
    }
    
    /**
     * 打开设备
     */
    public void open(){
        try {
            mService.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 发布公钥
     * @param version 版本号
     * @param pin_data PIN KEY 的密文
     * @param keyCmd 密钥命令, 0x05：发布公钥明文，0x06：发布公钥密文；
     * @param rsaData PIN 密钥 RSA 数据(255Byte)：	1
     * @param pSn PsamSN(8bytes)	1
     * @return 0表示操作成功，0xff 表示操作失败
     */
    public byte[] publishPINPad(byte[] version, byte[] pin_data, byte keyCmd, byte[] rsaData, byte[] pSn){
        try {
            // A null return means the call failed, not that the device answered 0xff.
            return mService.publishPINPad(version, pin_data, keyCmd, rsaData, pSn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读日志
     * @param keyIndex 申请日志区域长度 0-160
     * @param logIndex 日志起始位置 0-158
     * @param mkid 密钥索引号 00-03
     * @param dataType 0x03：返回数据格式为0，1，2、；
     * @param Reserved 0x00：预留状态以密文方式输出
     * @return 根据 mkindex 取密钥信息，判断是否写入 MK，否返回-2，读 flash，判断 flash 是否被格式化过。未格式化过，初始化出错日志区和密钥参数区，预置管理员签名共 64 个字节
     */
    public byte[] readLog(byte keyIndex, byte logIndex, byte mkid, byte dataType, byte[] Reserved){
        try {
            return mService.readLog(keyIndex, logIndex, mkid, dataType, Reserved);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 复位函数
     */
    public void reset(){
        try {
            mService.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 公钥加密数据还原
     * @param RestoreData 设备标识源数据
     * @param rsaCipher 公钥加密后的应用数据密文
     */
    public byte[] restorePINPad(byte[] RestoreData, byte[] rsaCipher){
        try {
            return mService.restorePINPad(RestoreData,rsaCipher);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 选择目录
     * @param directory 所选内部目录：0x00 1号目录
     */
    public void selectDirectory(byte directory){
        try {
            mService.selectDirectory(directory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择 PIN 密钥
     * @param keyType 密钥类型
     * @param keyIndex 密钥索引
     * @param pin_key 指定磁道区域密钥，表示用何密钥对磁道加密
     * @param part1 选择类型导出区域
     * @return 四个部分的PIN
     */
    public byte[] selectPIK(byte keyType,byte keyIndex,byte[] pin_key,byte[] part1){
        try {
            return mService.selectPIK(keyType,keyIndex,pin_key,part1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置波特率
     * @param bpsIndex 需要设置的波特率的索引
     * @param btBps 波特率数据
     * @param update 0x03：是否需要立即刷新
     * @return 返回0x01：设置成功；
     */
    public byte[] setBps(byte bpsIndex, byte btBps,byte[] update){
        try {
            // A null return means the call failed.
            return mService.setBps(bpsIndex, btBps, update);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置密码
     * @param admin_psw 管理员密码
     * @param new_psw 新密码，6 个字节
     */
    public void setPSW(byte admin_psw, byte[] new_psw){
        try {
            mService.setPSW(admin_psw, new_psw);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置实时时钟
     * @param second 秒（0～59）
     * @param minute 分（0～59）
     * @param hour 时（0～23）
     * @param day 日（0~31）
     * @param month 月（1~12）
     * @param year 年（2013~9999）
     * @param week 星期（0x00~0x06：0x00为星期日；0x06为星期六）
     * @param days 闰年标记（0：闰年；1：非闰年）
     * @param keyword 管理员密码（3DES加密,若原来密钥中填充为随机值填充后长度为8的倍数。）
     */
    public byte[] setTime(byte second, byte minute, byte hour, byte day, byte month, byte year, byte week, byte days, byte[] keyword){
        try {
          // A null return means the call failed. The fields are passed through unchecked.
          return mService.setTime(second,minute,hour,day,month,year,week,days,keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置UID
     * @param uid 密码键盘产生的 256K 状态下为密码键盘序列号，40GW 为购买密码键盘时分配的唯一 ID
     */
    public void setUID(byte[] uid){
        try {
            mService.setUID(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 终端主密钥并行下载2
     * @param clear_zone 清除区域,0x00：将所有已写入且未回读的区域清除，0x01：PIK
     * @param timer_out 超时时间, 以秒为单位,超时后自动退出
     * @param rsa_data 包含 SessionKet 的 RSA 数据 密钥密文+校验值,内部存储：密钥密文+SID+完整性校验值
     * @return 返回0x01成功，0x00失败
     */
    public byte[] termMkeyParallelDownload(byte clear_zone, byte[] timer_out, byte[] rsa_data){
        try {
           // A null return means the call failed, which is distinct from a 0x00 reply.
           return mService.termMkeyParallelDownload(clear_zone,timer_out,rsa_data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用户数据加解密
     * @param dataType 加解密标志 1加密2解密
     * @param type2 01：加、解密模式按加解密标志
     * @param calulatorData 数据内容 凑齐 8 的倍数， 不足 8 的倍数，补空格符此空格为 ASCII 的空格,加密最大支持 2520 字节
     */
    public void tranEncryptData(byte dataType, byte type2, byte[] calulatorData){
        try {
            mService.tranEncryptData(dataType,type2,calulatorData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 写主密钥1
     * @param type 密钥类型
     * @param keyIndex 密钥索引
     * @param rsaBuleData RSA盲区数据
     * @param encryData 密钥密文+kcv 数组容纳下载的密钥
     * @param digest 预留 16 字节摘要占位域
     * @return message
     */
    public byte[] updateMKey1(byte type, byte keyIndex, byte[] rsaBuleData, byte[] encryData, byte[] digest){
        try {
            return mService.updateMKey1(type,keyIndex,rsaBuleData,encryData,digest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 写主密钥2
     * @param keyType 密钥类型
     * @param keyIndex 密钥索引
     * @param RSABuleData RSA盲区数据
     * @param encryData 密钥密文+kcv 数组容纳下载的密钥
     * @param auth_data1 用于认证的数据, 16 个字节的随机
     */
    public byte[] updateMKey2(byte keyType, byte keyIndex, byte[] RSABuleData, byte[] encryData,
                              byte keyIndex1, byte[] encryData1, byte[] auth_data1,
                              byte keyIndex2, byte[] encryData2, byte[] auth_data2,
                              byte[] digest){
        try {
            return mService.updateMKey2(keyType,keyIndex,RSABuleData,encryData,keyIndex1,encryData1,auth_data1,keyIndex2,encryData2,auth_data2,digest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *  写工作密钥1
     * @param dataType 加解密标志 1加密2解密
     * @param type 密钥类型
     * @param keyIndex 密钥索引
     * @param keyMac mac 密钥索引
     * @param encryptData 用工作密钥加解密用到密文
     * @param kcv 密钥校验值
     */
    public void updateWKey(byte dataType, byte type, byte keyIndex, byte[] keyMac,byte[] encryptData, byte[] kcv){
        try {
            mService.updateWKey(dataType,type,keyIndex,keyMac,encryptData,kcv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
