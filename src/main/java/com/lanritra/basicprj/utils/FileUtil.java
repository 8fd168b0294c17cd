package com.lanritra.basicprj.utils;

import android.content.Context;
import android.os.Environment;

import com.lanritra.basicprj.common.ChannelConfig;
import com.lanritra.basicprj.common.CsdkContants;
import com.lanritra.basicprj.common.ResourceConfig;
import com.lanritra.basicprj.core.ResourceInitException;
import com.ylwl.virtualapk.YLPluginManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {
    /**
     * 内容写入本地日志
     *
     * write content to local log
     * @param tag
     * @param args
     */
    public static void writeCharToLogFile(String tag, String args) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Logs go to one folder per day:
        // .../LOG_DIR/PACKAGE_NAME/<yyyy-MM-dd>/Log.txt.
        String date = timeFormat.format(new Date());
        String day = dayFormat.format(new Date());
        try {
            // Each line is tag, date and text joined by six pipes, e.g.
            // "dData||||||<date>||||||hello\n". Readers must split on that exact separator.
            String message = tag + "||||||" + date + "||||||" + args + "\n";
            String filePath;
            if (StorageUtil.isSdCardAvailable()) {
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ResourceConfig.ROOT_DIR + File.separator + ResourceConfig.LOG_DIR
                        + File.separator + CsdkContants.PACKAGE_NAME + File.separator + day + File.separator + "Log.txt";
            } else {
                // Without external storage the same sub-path is built under the download cache
                // directory instead.
                filePath = Environment.getDownloadCacheDirectory().getAbsolutePath() + File.separator + ResourceConfig.ROOT_DIR + File.separator + ResourceConfig.LOG_DIR
                        + File.separator + CsdkContants.PACKAGE_NAME + File.separator + day + File.separator + "Log.txt";
            }
            File logFile = new File(filePath);
            if (!logFile.exists()) {
                final File dir = new File(logFile.getParent());
                dir.mkdirs();
                logFile.createNewFile();
            }
            // Append mode, so every call adds one line to the day's file. getBytes uses the
            // platform default charset, unlike the UTF-8 config readers below.
            try (FileOutputStream fos = new FileOutputStream(logFile, true)) {
                fos.write(message.getBytes());
            }
        } catch (Exception e) {
            // Errors inside the try never reach the caller, so logging cannot break the code that
            // logs.
            if (ChannelConfig.logEnabled) e.printStackTrace();
        }
    }

    /**
     * 解压Zip并且覆盖文件
     * 用于获取assets里的压缩包进行解压
     * @param assetName assets文件路径
     * @param outputDirectory 输出路径
     * @param isReWrite 是否覆盖文件
     * @throws IOException
     */
    public static void unZip(Context context, String assetName, String outputDirectory, boolean isReWrite) throws IOException {
        // 创建解压目标目录  
        File file = new File(outputDirectory);
        // 如果目标目录不存在，则创建  
        if (!file.exists()) {
            file.mkdirs();
        }
        // 打开压缩文件
        // open zip file
        InputStream inputStream = null;
        try {
            // Any Throwable from the plugin lookup, not only IOException, falls back to the host
            // context's assets. An asset missing from both throws IOException to the caller.
            inputStream = YLPluginManager.getInstance().getAssets(context).open(assetName);
        } catch (Throwable t) {
            inputStream = context.getAssets().open(assetName);
        }
        // With isReWrite false, any entry whose target path already exists is skipped, so existing
        // files keep their content even if the archive differs.
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        // 读取一个进入点 get one entry from zip
        ZipEntry zipEntry = zipInputStream.getNextEntry();
        // 使用1Mbuffer  
        // use 1M buffer
        byte[] buffer = new byte[1024 * 1024];
        // 如果进入点为空说明已经遍历完所有压缩包中文件和目录  
        // if one entry is empty, it indicates that all files and directories in
        // zip has already been bring to the end
        while (zipEntry != null) {
            // 如果是一个目录  
            // if it is directory
            if (zipEntry.isDirectory()) {
                // 文件需要覆盖或者是文件不存在  
                // if file needs to be overwritten or file is not exist
                if (isReWrite || !new File(outputDirectory + File.separator + zipEntry.getName()).exists()) {
                    file = new File(outputDirectory + File.separator + zipEntry.getName());
                    // 创建该目录  
                    file.mkdirs();
                }
            } else {
                // 文件需要覆盖或者是文件不存在  
                // if file needs to be overwritten or file is not exist
                if (isReWrite || !new File(outputDirectory + File.separator + zipEntry.getName()).exists()) {
                    // Parent folders come only from outputDirectory or from earlier directory
                    // entries. A file entry listed before its folder makes createNewFile throw
                    // IOException out of the method.
                    file = new File(outputDirectory + File.separator + zipEntry.getName());
                    file.createNewFile();
                    // 将压缩文件内容写入到这个文件中  
                    // write content in zip into file
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    int count;
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so each file gets only its own bytes. The one buffer is reused for every
                    // entry.
                    while ((count = zipInputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, count);
                    }
                    // 关闭文件输出流
                    // close file output stream
                    fileOutputStream.close();
                }
            }
            // 定位到下一个文件入口  
            // drop into next file entry
            zipEntry = zipInputStream.getNextEntry();
        }
        zipInputStream.close();
    }

    /**
     * 文件复制到指定路径
     *
     *  copy a file to the given path
     * @param context
     * @param in 源文件路径
     * @param sdcardPath 目标文件路径
     *
     */
    public static void  inputFile2Out(Context context,String in, String sdcardPath){
        try {
            // Missing parent folders are created. An existing target is truncated, not appended
            // to.
            final File dir = new File(new File(sdcardPath).getParent());
            dir.mkdirs();
            // The source is opened first, so a missing one leaves the target as it was.
            InputStream is = new FileInputStream(in);
            FileOutputStream fos = new FileOutputStream(sdcardPath);
            byte[] buffer = new byte[1024];
            int count = is.read(buffer);
            // read returns -1 at end of file, which ends the loop. Errors are printed only when
            // logging is on and are never thrown.
            while (count > 0){
                fos.write(buffer, 0, count);
                count = is.read(buffer);
            }
            fos.flush();
            is.close();
            fos.close();
        }catch (Exception e){
            if(ChannelConfig.logEnabled) e.printStackTrace();
        }
    }

    /**
     * 资源assets写入指定路径
     *
     * write assets file to the given path
     * @param context
     * @param asset 资源assets文件
     * @param sdcardPath 目标文件路径
     *
     */

    public static void assetFile2sd(Context context,String asset, String sdcardPath){
        try {
            final File dir = new File(new File(sdcardPath).getParent());
            dir.mkdirs();
            // The asset is opened first, so a missing one leaves the target as it was.
            InputStream is = null;
            try {
                is = YLPluginManager.getInstance().getAssets(context).open(asset);
            } catch (Throwable t) {
                is = context.getAssets().open(asset);
            }
            FileOutputStream fos = new FileOutputStream(sdcardPath);
            byte[] buffer = new byte[1024];
            int count = is.read(buffer);
            while (count > 0){
                fos.write(buffer, 0, count);
                count = is.read(buffer);
            }
            fos.flush();
            is.close();
            fos.close();
            // Only this method sets the global ready flag. True marks a complete copy, and any
            // failure below resets it to false.
            ChannelConfig.resourceReady = true;
        }catch (Exception e){
            ChannelConfig.resourceReady = false;
            if(ChannelConfig.logEnabled) e.printStackTrace();
        }
    }

    /**
     * 资源assets写入指定路径
     *
     * write assets file to the given path
     * @param asset 资源assets文件
     * @param sdcardPath 目标文件路径
     *
     */

    public static void assetFile2Out(final Context context,String asset, String sdcardPath){
        try {
            final File dir = new File(new File(sdcardPath).getParent());
            dir.mkdirs();
            // Same copy as assetFile2sd, but ChannelConfig.resourceReady is left untouched.
            // The asset is opened first, so a missing one leaves the target as it was.
            InputStream is = null;
            try {
                is = YLPluginManager.getInstance().getAssets(context).open(asset);
            } catch (Throwable t) {
                is = context.getAssets().open(asset);
            }
            FileOutputStream fos = new FileOutputStream(sdcardPath);
            byte[] buffer = new byte[1024];
            int count = is.read(buffer);
            while (count > 0){
                fos.write(buffer, 0, count);
                count = is.read(buffer);
            }
            fos.flush();
            is.close();
            fos.close();
        }catch (Exception e){
            if(ChannelConfig.logEnabled) e.printStackTrace();
        }
    }

    /**
     * 从assets中获取单个的整型参数值
     *
     * get a integer value of single parameter from assets
     * @param context
     * @param key
     *            配置文件参数key
     * @return the value of parameter
     */
    public static int getIntConfigFassets(Context context, String key) {
        // Returned unchanged when the file cannot be read, the key is missing (get returns null,
        // so toString throws) or the value is not an integer. A real 0 and a failure therefore
        // look the same.
        int value = 0;
        try {
            Properties properties = new Properties();
            InputStream ins = null;
            try {
                // A null stream from the plugin manager falls back to host assets, as in
                // getStrConfigFassets.
                ins = YLPluginManager.getInstance().getAssetsConfigParameter(context, "YL-CsdkPramsConfig.ini");
                if(ins==null){
                    ins =  context.getResources().getAssets().open("YL-CsdkPramsConfig.ini");
                }
            }catch (Throwable t){
                ins = context.getResources().getAssets().open("YL-CsdkPramsConfig.ini");
            }
            // Properties.load(Reader) with UTF-8 keeps non-Latin values. load(InputStream) would
            // decode ISO-8859-1.
            InputStreamReader r = new InputStreamReader(ins, "UTF-8");
            properties.load(r);
            ins.close();
            r.close();
            value = Integer.parseInt(properties.get(key).toString());
        } catch (IOException e) {
            if(ChannelConfig.logEnabled) e.printStackTrace();
        } catch (Exception e) {
            if(ChannelConfig.logEnabled) e.printStackTrace();
        }
        return value;
    }

    /**
     * 根据key值返回String类型值
     *
     * get String value of single parameter from assets
     * @param key
     *            配置文件参数key
     */
    public static String getStrConfigFassets(Context context, String key) {
        // null means the file could not be read or the key is absent. An empty value in the file
        // comes back as "".
        String value = null;
        try {
            Properties properties = new Properties();
            InputStream ins = null;
            try {
                ins = YLPluginManager.getInstance().getAssetsConfigParameter(context, "YL-CsdkPramsConfig.ini");
                // A null stream from the plugin manager falls back to host assets, as does any
                // Throwable below.
                if(ins==null){
                    ins =  context.getResources().getAssets().open("YL-CsdkPramsConfig.ini");
                }
            }catch (Throwable t){
                ins = context.getResources().getAssets().open("YL-CsdkPramsConfig.ini");
            }
            InputStreamReader r = new InputStreamReader(ins, "UTF-8");
            properties.load(r);
            ins.close();
            r.close();
            value = properties.get(key).toString();
        } catch (IOException e) {
            if(ChannelConfig.logEnabled) e.printStackTrace();
        } catch (Exception e) {
            if(ChannelConfig.logEnabled) e.printStackTrace();
        }
        return value;
    }

    private static String getStrConfigFassetsIn(Context context, String key) {
        String value = null;
        try {
            Properties properties = new Properties();
            // Reads only the host app's assets and skips the plugin manager.
            InputStream ins = context.getResources().getAssets().open("YL-CsdkPramsConfig.ini");
            InputStreamReader r = new InputStreamReader(ins, "UTF-8");
            properties.load(r);
            ins.close();
            r.close();
            value = properties.get(key).toString();
        } catch (IOException e) {
            if(ChannelConfig.logEnabled) e.printStackTrace();
        } catch (Exception e) {
            if(ChannelConfig.logEnabled) e.printStackTrace();
        }
        return value;
    }

    /**
     * 根据key值返回String数组类型值
     *
     * get String[] value of parameters from assets
     * @param keys
     *            配置文件参数key
     */
    public static String[] getStrArrayConfigFassets(Context context, String[] keys) {
        try {
            // Values keep the order of keys. An empty keys array gives an empty result.
            String[] value = new String[keys.length];
            Properties properties = new Properties();
            InputStream ins = null;
            try {
                ins = YLPluginManager.getInstance().getAssetsConfigParameter(context, "YL-CsdkPramsConfig.ini");
                if(ins==null){
                    ins =  context.getResources().getAssets().open("YL-CsdkPramsConfig.ini");
                }
            }catch (Throwable t){
                ins = context.getResources().getAssets().open("YL-CsdkPramsConfig.ini");
            }
            InputStreamReader r = new InputStreamReader(ins, "UTF-8");
            properties.load(r);
            ins.close();
            r.close();
            for (int i = 0; i < keys.length; i++) {
                // One missing key discards the whole array, and the method returns null, never a
                // partial result.
                value[i] = properties.get(keys[i]).toString();
            }
            return value;
        } catch (IOException e) {
            if(ChannelConfig.logEnabled) e.printStackTrace();
        } catch (Exception e) {
            if(ChannelConfig.logEnabled) e.printStackTrace();
        }

        return null;
    }

    /**
     * 本技术文件测试方法
     */
    public static void test() {
        try {
            // load config files
            FileInputStream fis = new FileInputStream("D:\\initest.ini");
            Properties pros = new Properties();
            pros.load(fis);
            System.out.println(pros.getProperty("url1"));
            System.out.println(pros.getProperty("url11"));
            // load into files, if there is the exact files, covered if not
            OutputStream fos = new FileOutputStream("D:\\initest.ini");
            pros.setProperty("url2", "v2");
            pros.setProperty("url1", "v1");
            pros.store(fos, null);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     *图库存放SD卡地址
     *
     * local path of image files
     */
    public static String getPhotoPath() {
        String path = Environment.getExternalStorageDirectory() + "/lulu/picCache";
        File f = new File(path);
        // The mkdirs result is not checked. The path is returned even if the folder could not be
        // made.
        f.mkdirs();
        return path;
    }


    /**
     * User manually initializes resource package
     * @param context
     */

    public static void initResourceApk(Context context) throws ResourceInitException {
        // The whole check is skipped once assetFile2sd has finished a copy and set resourceReady
        // to true.
        if (!ChannelConfig.resourceReady) {
            try{
                String path = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + ResourceConfig.RESOURCE_FILE;
                File resourceApkFile = new File(path);
                if (resourceApkFile.exists()) {
                    // Only a file whose MD5 equals this constant counts as intact. Returning here
                    // leaves resourceReady unchanged, so it is still false and this check runs
                    // again on the next call.
                    if (SignUtil.getFileMd5(resourceApkFile).equals("FF40B040F665CD1EA634D971F5C85F9D"))
                        return;
                    //资源包可能被损坏，重新填充
                    resourceApkFile.delete();
                    // assetFile2sd catches its own exceptions, so a failed copy in either branch
                    // shows only as resourceReady being false, never as ResourceInitException.
                    assetFile2sd(context, ResourceConfig.RESOURCE_ASSET, path);
                } else {
                    assetFile2sd(context, ResourceConfig.RESOURCE_ASSET, path);

                }
            } catch (Exception e) {
                // Reached only by exceptions thrown outside assetFile2sd, such as from getFilesDir
                // or getFileMd5.
                ChannelConfig.resourceReady = false;
                throw new ResourceInitException(0, "星云资源包初始化异常");
            }
        }
    }
}
