/*
 * Turns preview beans into printer bytes. For each copy, getPrintData builds a fresh writer for a
 * 58 or 80 mm page and writes the beans in order: pictures as raster data, one-cell rows as title
 * or body text, and two to four cells on one line. It then feeds and cuts, and each copy becomes
 * one byte array. An exception discards everything and returns an empty list. getPrintImage wraps
 * one bitmap in reset and print commands.
 */
package com.prinenex.plus.bluetoothprinter;

import android.graphics.Bitmap;
import android.util.Log;

import com.prinenex.plus.printe.print.GPrinterCommand;
import com.prinenex.plus.printe.print.PrintPic;
import com.prinenex.plus.printe.printutil.PrintDataMaker;
import com.prinenex.plus.printe.printutil.PrinterWriter;
import com.prinenex.plus.printe.printutil.PrinterWriter58mm;
import com.prinenex.plus.printe.printutil.PrinterWriter80mm;
import com.prinenex.plus.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class PrintOrderDataMaker implements PrintDataMaker {
    /**
     * Expected to hold PicBean and the one- to four-cell beans; other objects produce no output.
     */
    private ArrayList printDataList;
    private int width;
    /**
     * Stored as given; each writer is built as (height, width) from these two values.
     */
    private int height;

    /**
     * constructor
     */
    public PrintOrderDataMaker(int width, int height, ArrayList printDataList){
        this.width = width;
        this.height = height;
        this.printDataList = printDataList;
    }

    @Override
    public List<byte[]> getPrintData(int pageWidth, int copies) {

        List<byte[]> printData = new ArrayList<byte[]>();
        try{
            // Copies of 0 or less give an empty list, and each copy writes every row again, with
            // a writer of its own, since getDataAndClose closes the one before.
            for (int j = 0; j < copies; j++) {
                PrinterWriter printer = null;
                // Exactly 58 picks the 58 mm writer; any other width gets the 80 mm writer.
                if (pageWidth == 58) {
                    printer = new PrinterWriter58mm(height, width);
                } else {
                    printer = new PrinterWriter80mm(height, width);
                }
                printer.setAlignLeft();


                for (int i = 0; i < printDataList.size(); i++) {

                    if (printDataList.get(i) instanceof PicBean) {
                        //获取PrintPic实例
                        PrintPic.getInstance();
                        // The stored string is turned into a bitmap, then into printer bytes by
                        // draw2PxPoint, and a line gap follows the picture.
                        String picMsg=((PicBean)printDataList.get(i)).getData();
                        Bitmap bitmap0=BitmapUtils.stringToBitmap(picMsg);
                        Bitmap bitmap= BitmapUtils.transform(bitmap0,300,300);
                        //把位图收集起来，转换成bt格式
                        byte[] pCmd = PrintPic.draw2PxPoint(bitmap);
                        printer.write(pCmd);
                        printer.setLineGap();

                    } else if (printDataList.get(i) instanceof PrintOneCellBean) {

                        String data = ((PrintOneCellBean) printDataList.get(i)).getData();
                        // A one-cell row is a centered, bold, size-1 title when it comes first, or
                        // second after a row that isn't one-cell. For example, [PicBean, OneCell
                        // "Store", OneCell "Date"] makes "Store" the title and "Date" body text.
                        // [OneCell "A", OneCell "B"] makes only "A" the title.
                        if (i == 0 || (i == 1 && !(printDataList.get(0) instanceof PrintOneCellBean))) {
                            //设置打印格式
                            printer.setAlignCenter();
                            printer.setEmphasizedOn();
                            printer.setFontSize(1);
                            //打印的数据
                            printer.print(data);
                            printer.setEmphasizedOff();
                            // Emphasis is turned off and left alignment restored, so the rows
                            // after the title aren't centered or bold.
                            printer.setAlignLeft();
                            printer.printLineFeed();
                        } else {
                            if (((PrintOneCellBean) printDataList.get(i)).isFontBlod()) {
                                printer.setEmphasizedOn();
                                printer.setFontSize(0);
                                printer.print(data);
                                printer.setEmphasizedOff();
                            } else {
                                printer.setFontSize(0);
                                printer.print(data);
                            }
                            // A newline anywhere in the text, not only at its end, suppresses the
                            // extra line feed.
                            if (!data.contains("\n")) {
                                printer.printLineFeed();
                            }
                        }

                    } else if (printDataList.get(i) instanceof PrintTwoCellBean) {

                        String LCellName = ((PrintTwoCellBean) printDataList.get(i)).getFirstCellName();
                        String RCellName = ((PrintTwoCellBean) printDataList.get(i)).getSecondCellName();
                        // Two to four cells share one line at body font size, followed by a line
                        // feed.
                        printer.setFontSize(0);
                        printer.printInOneLine(LCellName, RCellName, 0);
                        printer.printLineFeed();

                    } else if (printDataList.get(i) instanceof PrintThreCellBean) {

                        String L1CellName = ((PrintThreCellBean) printDataList.get(i)).getFirstCellName();
                        String L2CellName = ((PrintThreCellBean) printDataList.get(i)).getSecondCellName();
                        String RCellName = ((PrintThreCellBean) printDataList.get(i)).getThirdCellName();
                        printer.setFontSize(0);
                        printer.printInOneLine(
                                L1CellName,
                                L2CellName,
                                RCellName,
                                0);
                        printer.printLineFeed();

                    } else if (printDataList.get(i) instanceof PrintFourCellBean) {

                        String L1CellName = ((PrintFourCellBean) printDataList.get(i)).getFirstCellName();
                        String L2CellName = ((PrintFourCellBean) printDataList.get(i)).getSecondCellName();
                        String R1CellName = ((PrintFourCellBean) printDataList.get(i)).getThirdCellName();
                        String R2CellName = ((PrintFourCellBean) printDataList.get(i)).getFourthCellName();
                        printer.setFontSize(0);
                        printer.printInOneLine(
                                L1CellName,
                                L2CellName,
                                R1CellName,
                                R2CellName,
                                0);
                        printer.printLineFeed();

                    }
                }
                // Each copy ends with its own feed and cut, and becomes one byte array in the
                // result.
                printer.feedPaperCut();
                printData.add(printer.getDataAndClose());
            }
        }catch (Exception e){
            Log.d("PrintOrderDataMaker",String.valueOf(e.getMessage()));
            // A failure in any copy discards the copies already built, so the caller gets an empty
            // list; String.valueOf logs a null message as "null".
            printData = new ArrayList<byte[]>();
        }
        return printData;
    }

    @Override
    public List<byte[]> getPrintImage(int type, Bitmap bitmap) {
        List<byte[]> printData = new ArrayList<byte[]>();
        PrintPic pg = PrintPic.getInstance();
        //设置位图
        pg.init(bitmap);
        // The caller's bitmap is recycled after init and before printDraw, so it can't be drawn
        // after this call.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        //生成位图的打印指令
        byte[] bt = pg.printDraw();
        // The image bytes sit between the reset command and the print command, in that order.
        printData.add(GPrinterCommand.reset);
        printData.add(bt);
        printData.add(GPrinterCommand.print);
        return  printData;
    }
}
