/*
 * Turns a list of PrinterDataBean items into printer byte payloads with one byte array per copy,
 * either as CPCL through a CPCLWriter or through a PrinterWriter sized for 58 or 80 mm. Each item
 * is dispatched on its data type: "byte" items are decoded, scaled to width 300 and made black and
 * white; "string" items become text, with a large bold case for the first two items; "array" items
 * are parsed from JSON into cells printed on one line. getPrintImage separately packs one bitmap
 * into a GS v 0 raster command, working through shared fields of PrintPic.instance.
 */
package com.prinenex.erp.bluetoothprinter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;


import com.prinenex.erp.printe.print.GPrinterCommand;
import com.prinenex.erp.printe.print.PrintPic;
import image.BitmapUtils;

import com.prinenex.erp.printe.printutil.CPCLWriter;
import com.prinenex.erp.printe.printutil.ContinuousCPCLWriter;
import com.prinenex.erp.printe.printutil.PrinterWriter;
import com.prinenex.erp.printe.printutil.PrinterWriter58mm;
import com.prinenex.erp.printe.printutil.PrinterWriter80mm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PrintOrderDataMaker {
    /**
     * height is passed to the PrinterWriter constructors in getPrintData; with the one-argument
     * constructor it stays 0.
     */
    private int width,height;
    private ArrayList<PrinterDataBean> printDataList;
    public PrintOrderDataMaker(int width, int height, ArrayList<PrinterDataBean> printDataList) {
        this.width = width;
        this.height = height;
        this.printDataList = printDataList;
    }
    // 构造：接收打印数据
    public PrintOrderDataMaker(ArrayList<PrinterDataBean> printDataList) {
        this.printDataList = printDataList;
    }

    /**
     * 获取CPCL数据
     * @param widthType 宽度类型
     * @param mCutCount 打印份数
     * @return 包含CPCL数据的集合
     */
    public List<byte[]> getCPCLPrintData(int widthType, int mCutCount, String printName) {
        List<byte[]> list = new ArrayList<>();
        try {
            CPCLWriter CPCLPrinter;
            // A case-sensitive substring match on printName chooses the continuous writer; a null
            // printName throws and ends in the catch below.
            if (printName.contains("XXEZJ")){
                CPCLPrinter = new ContinuousCPCLWriter(widthType);
            }else{
                CPCLPrinter = new CPCLWriter(widthType);
            }
            for (int i = 0; i < mCutCount; i++) {
                for (int j = 0; j < printDataList.size(); j++) {
                    PrinterDataBean printerBean = printDataList.get(j);
                    // A null data type throws here; types other than the three handled ones are
                    // skipped without output.
                    if (printerBean.getDataType().equals("byte")) {    //图片
                        CPCLPrinter.printImage(PrintPic.toBlackAndWhite(BitmapUtils.scaleToWidth(BitmapUtils.toBitmap(printerBean.getData()), 300)));
                        CPCLPrinter.lineGap();
                    }else if (printerBean.getDataType().equals("string")) {//字符
                        String printString = printerBean.getData();
                        // The large form applies only when the font size is exactly "31", bold is
                        // set and the item is at index 0 or 1; for example, a bold "31" title at
                        // index 2 is printed left-aligned with no bold. This branch adds no
                        // lineGap.
                        if (printerBean.getFontSize().equals("31") && printerBean.isFontBlod() && j <= 1) {        //大字体加粗展示,居中显示
                            CPCLPrinter.printText(printString, 12, true);
                        } else {
                            CPCLPrinter.printText(printString, 0, false);            //居左侧展示
                            CPCLPrinter.lineGap();
                        }
                    } else if (printerBean.getDataType().equals("array")) {//数组
                        //解析String列表用于打印
                        Type type = new TypeToken<ArrayList<PrintTextBean>>() {
                        }.getType();
                        // Data must be a JSON array of PrintTextBean; each getCell value is copied
                        // into tableTextArray in the same order.
                        ArrayList<PrintTextBean> tableTextList = new Gson().fromJson(printerBean.getData(), type);
                        String[] tableTextArray = new String[tableTextList.size()];
                        for (int io = 0; io < tableTextList.size(); io++) {
                            tableTextArray[io] = tableTextList.get(io).getCell();
                        }
                        CPCLPrinter.printInOneLine(tableTextArray);
                        CPCLPrinter.lineGap();
                    }
                }
                CPCLPrinter.endForm();
                list.add(CPCLPrinter.getDataAndReset());
            }
            return list;
        } catch (Exception e) {
            Log.d("PrintOrderDataMaker", e.getMessage());
        }
        return new ArrayList<>();
    }


    /**
     * 获取pos文本打印数据,注意pos前缀需要文本数据
     *
     * @param widthType 打印机实际宽度
     * @param mCutCount 打印份数
     * @return 返回打印文本数据
     */
    public List<byte[]> getPrintData(int widthType, int mCutCount) {
        List<byte[]> list = new ArrayList<>();
        try {
            PrinterWriter epsonPrinter;
            // 58选择58宽度的，否则默认80的
            if (widthType == 58) {
                // Only a widthType of exactly 58 selects PrinterWriter58mm. A value of 80, or any other
                // value, selects PrinterWriter80mm.
                epsonPrinter = new PrinterWriter58mm(height);
            } else {
                epsonPrinter = new PrinterWriter80mm(height);
            }
            for (int i = 0; i < mCutCount; i++) {
                epsonPrinter.init();//初始化
                for (int j = 0; j < printDataList.size(); j++) {
                    PrinterDataBean printerBean = printDataList.get(j);
                    if (printerBean.getDataType().equals("byte")) {    //图片
                        epsonPrinter.write(PrintPic.rasterCommand(PrintPic.toBlackAndWhite(BitmapUtils.scaleToWidth(BitmapUtils.toBitmap(printerBean.getData()), 300))));
                        epsonPrinter.setLineGap();
                    } else if (printerBean.getDataType().equals("string")) {//字符
                        String printString = printerBean.getData();
                        if (printerBean.getFontSize().equals("31") && printerBean.isFontBlod() && j <= 1) {        //大字体加粗展示,居中显示
                            epsonPrinter.setAlignCenter();
                            epsonPrinter.setEmphasizedOn();
                            epsonPrinter.setFontSize(1);
                            epsonPrinter.print(printString);
                            epsonPrinter.setEmphasizedOff();
                            epsonPrinter.printLineFeed();
                            // init() is called again after the title, as at the start of each
                            // copy, before any later item is written.
                            epsonPrinter.init();    //初始化
                        } else {
                            if (printerBean.isFontBlod()) {
                                epsonPrinter.setEmphasizedOn();
                                epsonPrinter.setFontSize(0);
                                epsonPrinter.print(printString);
                                epsonPrinter.setEmphasizedOff();
                            } else {
                                epsonPrinter.setFontSize(0);
                                epsonPrinter.print(printString);       //居左侧展示
                            }
                            // A line feed is added only when the text has no "\n" anywhere;
                            // "Total: 5" gets one, while "A\nB" depends on its own embedded
                            // newline.
                            if (!printString.contains("\n")) {
                                epsonPrinter.printLineFeed();
                            }
                        }
                    } else if (printerBean.getDataType().equals("array")) {//数组
                        //解析String列表用于打印
                        Type type = new TypeToken<ArrayList<PrintTextBean>>() {
                        }.getType();
                        ArrayList<PrintTextBean> tableTextList = new Gson().fromJson(printerBean.getData(), type);
                        String[] tableTextArray = new String[tableTextList.size()];
                        for (int io = 0; io < tableTextList.size(); io++) {
                            tableTextArray[io] = tableTextList.get(io).getCell();
                        }
                        // Table rows are always printed at size 0, and no separate line feed is
                        // issued after printInOneLine.
                        epsonPrinter.setFontSize(0);
                        epsonPrinter.printInOneLine(tableTextArray);
                    }
                }
                epsonPrinter.feedPaperCut();//切纸
                list.add(epsonPrinter.getDataAndReset());
            }
            return list;
        } catch (Exception e) {
            Log.d("PrintOrderDataMaker", e.getMessage());
        }
        return new ArrayList<>();
    }


    /**
     * Reads and writes the shared state in PrintPic.instance, so overlapping calls would interfere.
     * height is set to the height of each image, so every image is output at its own height.
     */
    public List<byte[]> getPrintImage(int widthType, Bitmap mBitmap) {
        // Every later step reads or writes fields on this one shared instance: bitmap, canvas,
        // width, row, paint and height.
        PrintPic printImage = PrintPic.instance;
        List<byte[]> list = new ArrayList<>();
        if (mBitmap != null) {
            int width = mBitmap.getWidth();
            // The canvas height is 10 times the width, or the image height plus 20 if that is
            // larger. createBitmap below needs e + 20 rows to fit inside it.
            printImage.bitmap = Bitmap.createBitmap(
                    width,
                    Math.max(width * 10, mBitmap.getHeight() + 20), Bitmap.Config.RGB_565);
            printImage.canvas = new Canvas(printImage.bitmap);
            // The white fill makes any area the image does not cover, including the 20 padding
            // rows, pack as 0 bits.
            printImage.canvas.drawColor(Color.WHITE);
            printImage.width = width;

            // Integer division drops leftover columns; a width of 385 gives 48 bytes, so only 384
            // pixels per row are packed.
            printImage.row = new byte[width / 8];
        }

        // The paint is created only on the first call and then kept on the instance.
        if (printImage.paint == null) {
            printImage.paint = new Paint();
            printImage.paint.setAntiAlias(true);

            printImage.paint.setColor(Color.BLACK);
            printImage.paint.setStyle(Paint.Style.STROKE);
        }

        if (mBitmap != null) {
            try {
                printImage.canvas.drawBitmap(mBitmap, 0, 0, null);
                // height is updated only if the draw succeeds, and the finally block recycles
                // mBitmap either way.
                printImage.height = mBitmap.getHeight();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mBitmap.recycle();
            }
        }

        byte[] bt = null;

        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }

        // Copies the top width × (height + 20) region of the working canvas for pixel reads.
        Bitmap new_bitmap = Bitmap.createBitmap(printImage.bitmap, 0, 0, printImage.width,
                (int) printImage.height + 20);

        // k1 is the number of bytes per raster row and k2 is the number of rows, counting the 20
        // padding rows.
        int k1 = printImage.width / 8;
        int k2 = (int) printImage.height + 20;

        // GS v 0 光栅位图指令头
        bt = new byte[k1 * k2 + 8];
        bt[0] = 0x1D;
        bt[1] = 0x76;
        bt[2] = 0x30;
        bt[3] = 0x00;
        // The header is GS v 0 with mode 0, then width in bytes as xL xH and height in rows as yL
        // yH. xH is fixed at 0, so k1 goes into one byte. A height of 580 gives k2 = 600, so bt[6]
        // = 88 and bt[7] = 2.
        bt[4] = (byte) k1;
        bt[5] = 0x00;
        bt[6] = (byte) (k2 % 256);
        bt[7] = (byte) (k2 / 256);


        int index = 8;
        for (int y = 0; y < (int) printImage.height + 20; y++) {

            for (int x = 0; x < (int) printImage.width / 8; x++) {
                int[] out = new int[8];
                int mm = 0;

                // 每8个像素合成一个字节，非白色为1
                for (int m = 0; m < 8; m++) {
                    out[m] = new_bitmap.getPixel(x * 8 + m, y);
                    // Only opaque white (-1, which is 0xFFFFFFFF) gives 0; every other colour,
                    // including light grey, prints as black.
                    if (out[m] == -1) {
                        mm = 0;
                    } else {
                        mm = 1;
                    }

                    // Shifting left once per pixel puts the leftmost pixel in the most significant
                    // bit, and after eight shifts the byte cast has pushed out all old bits, so
                    // row needs no clearing. For example, the pixels W,B,W,W,W,W,W,B pack to 0x41.
                    printImage.row[x] = (byte) ((printImage.row[x] << 1) | mm);
                }

            }
            // The packed row is appended to bt immediately, so index ends at 8 + k1 × k2.
            for (int h = 0; h < printImage.width / 8; h++) {
                bt[index++] = (byte) printImage.row[h];

            }
        }

        // Recycling the working canvas bitmap and clearing it from the shared instance frees its
        // memory before the command is returned.
        if (printImage.bitmap != null) {
            printImage.bitmap.recycle();
            printImage.bitmap = null;
        }
        // The raster bytes are sent between GPrinterCommand.reset and GPrinterCommand.print, in that order.
        list.add(GPrinterCommand.reset);
        list.add(bt);
        list.add(GPrinterCommand.print);
        return list;
    }
}
