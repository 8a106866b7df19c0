/*
 * Splits a pW by pH area into rectangular cells for a numbered layout, returning a new list of
 * ItemFrame objects. Each ItemFrame gets a small integer first, then four floats; the arithmetic
 * shows these are left, top, width and height, all computed as fractions or fixed offsets of pW
 * and pH. Everything happens in one method with a single switch, so each layout number stands
 * alone and no state carries over between calls. A layout number with no case gives back an empty
 * list.
 */
package com.teldanix.framephoto.util;

import java.util.ArrayList;

/**
 * Holds no fields, so one instance can serve any number of calls, and a result depends only on the
 * arguments passed.
 */
public class DefineFrame {

    /**
     * Builds the cells for layout number type by plain arithmetic on pW and pH, reading and
     * writing no other object. The worked numbers in the comments below all use pW = 1200 and pH =
     * 900. No argument is checked: zero sizes give zero-sized cells, negative sizes give negative
     * ones, and NaN spreads into every coordinate.
     */
    public ArrayList<ItemFrame> getFrame(int type, float pW, float pH) {
        // A new list is made on each call, so a caller can change the result without affecting
        // later calls. Cells appear in the order of the add calls, and in several cases that order
        // differs from the integer passed first.
        ArrayList<ItemFrame> mListItemFrames = new ArrayList<ItemFrame>();
        //H1
        float tempOffset = 0;
        // A switch body is one scope in Java, so locals such as tmpPW, tmpPH, mW, mH, pXStart and
        // tmpH are declared in the first case that needs them and only assigned in later ones.
        // Definite-assignment rules make each case assign these before reading them.
        switch (type) {
            // One cell covers the whole area: (0, 0, 1200, 900).
            case 1:
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH));
                break;
            // Two equal columns at x 0 and 600, each 600 wide and full height.
            case 2:
                //f1
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH));
                break;
            // Two equal rows at y 0 and 450, each 450 high and full width.
            case 3:
                //f2
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH / 2));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 2, pW, pH / 2));
                break;
            // tmpPW is one third of the width (400), so the left cell is 800 wide and the right
            // one starts at x 800 with width 400.
            case 4:
                //g1
                float tmpPW = pW / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, tmpPW * 2f, pH));
                mListItemFrames.add(new ItemFrame(1, tmpPW * 2f, 0, tmpPW, pH));
                break;
            // This reuses the tmpPW declared in case 4 by assignment only, giving a 400-wide left
            // column and an 800-wide right column starting at x 400.
            case 5:
                //g2
                tmpPW = pW / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, tmpPW, pH));
                mListItemFrames.add(new ItemFrame(1, tmpPW, 0, tmpPW * 2, pH));
                break;
            // Rows split two thirds over one third: tmpPH = 300, so the heights are 600 and 300,
            // and the second row starts at y 600.
            case 6:
                //g3
                float tmpPH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, tmpPH * 2f));
                mListItemFrames.add(new ItemFrame(1, 0, tmpPH * 2, pW, tmpPH));
                break;
            // One third over two thirds: a 300-high row at y 0 and a 600-high row at y 300.
            case 7:
                //g4
                tmpPH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, tmpPH));
                mListItemFrames.add(new ItemFrame(1, 0, tmpPH, pW, 2 * tmpPH));
                break;
            // A full-area cell comes first, then a square inset over its top-left quarter. tmpWH =
            // 600, pXStart = 60 (a tenth of it) and the side tmpPW = 540, giving (60, 60, 540,
            // 540). The square's position and side come from pW alone, so it stays square for any
            // pH.
            case 8:
                //c1
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH));
                float tmpWH = pW / 2;
                float pXStart = tmpWH / 10;
                tmpPW = tmpWH - pXStart;
                mListItemFrames.add(new ItemFrame(1, pXStart, pXStart, tmpPW, tmpPW));
                break;
            // Same full cell and 540-wide square as case 8, but the square's x is tmpWH (600),
            // which moves it right: (600, 60, 540, 540).
            case 9:
                //c2
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH));
                tmpWH = pW / 2;
                pXStart = tmpWH / 10;
                tmpPW = tmpWH - pXStart;
                mListItemFrames.add(new ItemFrame(1, tmpWH, pXStart, tmpPW, tmpPW));
                break;
            // Here the square moves down instead: x is 60 and y is tmpWH = 600. The y offset is
            // also taken from pW, not pH.
            case 10:
                //C3
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH));
                tmpWH = pW / 2;
                pXStart = tmpWH / 10;
                tmpPW = tmpWH - pXStart;
                mListItemFrames.add(new ItemFrame(1, pXStart, tmpWH, tmpPW, tmpPW));
                break;
            // Square at (600, 600, 540, 540): both offsets equal tmpWH.
            case 11:
                //C4
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH));
                tmpWH = pW / 2;
                pXStart = tmpWH / 10;
                tmpPW = tmpWH - pXStart;
                mListItemFrames.add(new ItemFrame(1, tmpWH, tmpWH, tmpPW, tmpPW));
                break;

            // A full cell plus an inset whose margin pXStart is a tenth of pW (120), used for both
            // x and y. The inset is pW - 240 wide (960) and pH / 2 - 120 high (330), giving (120,
            // 120, 960, 330).
            case 12:
                //e1
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH));
                pXStart = pW / 10;
                float pYStart = pXStart;
                mListItemFrames.add(new ItemFrame(1, pXStart, pYStart, pW - 2 * pXStart, pH / 2 - pYStart));
                break;
            // The inset sits on the left half: width pW / 2 - 120 = 480 and height pH - 240 = 660,
            // at (120, 120).
            case 13:
                //e2
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH));
                pXStart = pW / 10;
                pYStart = pXStart;
                mListItemFrames.add(new ItemFrame(1, pXStart, pYStart, pW / 2 - pXStart, pH - 2 * pYStart));
                break;
            // The inset sits on the lower half. It starts at y pH / 2 = 450 with height 450 - 120
            // = 330, so its bottom is 120 above the edge; the x margin of 120 and width of 960
            // match case 12.
            case 14:
                //e3
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH));
                pXStart = pW / 10;
                mListItemFrames.add(new ItemFrame(1, pXStart, pH / 2, pW - 2 * pXStart, pH / 2 - pXStart));
                break;

            // The inset sits on the right half: x starts at pW / 2 = 600, width 480, height 660,
            // with a top margin of 120.
            case 15:
                //e4
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH));
                pXStart = pW / 10;
                pYStart = pXStart;
                mListItemFrames.add(new ItemFrame(1, pW / 2, pYStart, pW / 2 - pXStart, pH - 2 * pYStart));
                break;
            // Three equal columns, each tmpPW = 400 wide, at x 0, 400 and 800.
            case 16:
                //g1
                tmpPW = pW / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, tmpPW, pH));
                mListItemFrames.add(new ItemFrame(1, 0 + tmpPW, 0, tmpPW, pH));
                mListItemFrames.add(new ItemFrame(2, 0 + 2f * tmpPW, 0, tmpPW, pH));
                break;
            // Three equal rows of tmpPH = 300, at y 0, 300 and 600.
            case 17:
                //g2
                tmpPH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, tmpPH));
                mListItemFrames.add(new ItemFrame(1, 0, 0 + tmpPH, pW, tmpPH));
                mListItemFrames.add(new ItemFrame(2, 0, 0 + 2f * tmpPH, pW, tmpPH));
                break;
            // Same arithmetic as case 16: three 400-wide full-height columns.
            case 18:
                //g3
                tmpPW = pW / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, tmpPW, pH));
                mListItemFrames.add(new ItemFrame(1, 0 + tmpPW, 0, tmpPW, pH));
                mListItemFrames.add(new ItemFrame(2, 0 + 2f * tmpPW, 0, tmpPW, pH));
                break;
            // Same arithmetic as case 16 once more.
            case 19:
                //g4
                tmpPW = pW / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, tmpPW, pH));
                mListItemFrames.add(new ItemFrame(1, 0 + tmpPW, 0, tmpPW, pH));
                mListItemFrames.add(new ItemFrame(2, 0 + 2f * tmpPW, 0, tmpPW, pH));
                break;
            // The left half is split into two stacked 600x450 cells, and the right half is one
            // full-height cell at x 600.
            case 20:
                //i1 1=3 1=3
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 2, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 2, 0, pW / 2, pH));
                break;
            // Mirror of case 20: a full-height left half, with the right half split at y 450.
            case 21:
                //i2 1=3 2=3
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 2, pH / 2, pW / 2, pH / 2));
                break;
            // A full-width top half, with the bottom half split into two 600-wide cells.
            case 22:
                //i3 2=3 1=3
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH / 2));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 2, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 2, pH / 2, pW / 2, pH / 2));
                break;
            // Two 600x450 cells on top, and one full-width cell across the bottom half.
            case 23:
                //i4 1=3 1=3
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 2, pW, pH / 2));
                break;
            // The left cell is two thirds wide (800) and full height; the right third is split
            // into two 400x450 cells.
            case 24:
                //i5 2=3 1=3
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3 * 2, pH));
                mListItemFrames.add(new ItemFrame(1, pW / 3 * 2, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, pH / 2, pW / 3, pH / 2));
                break;
            // The left half is full height; the right half splits two thirds over one third, with
            // heights 600 and 300.
            case 25:
                //i6 1=2 1=3
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(2, pW / 2, pH / 3 * 2, pW / 2, pH / 3));
                break;
            // The integers passed first run 1, 2, 0 in list order. The two left 400x450 cells come
            // before the 800-wide right cell, which carries 0.
            case 26:
                //i7 1=3 2=3
                mListItemFrames.add(new ItemFrame(1, 0, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 2, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(0, pW / 3, 0, pW / 3 * 2, pH));
                break;
            // An 800-wide full-height left cell; the 400-wide right column is split 600 over 300.
            case 27:
                //i8 2=3 1=2
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3 * 2, pH));
                mListItemFrames.add(new ItemFrame(1, pW / 3 * 2, 0, pW / 3, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, pH / 3 * 2, pW / 3, pH / 3));
                break;
            // The left third is split 300 over 600 and carries 1 and 2; the 800-wide right cell is
            // added last with 0.
            case 28:
                //i9 1=3 1=3
                mListItemFrames.add(new ItemFrame(1, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 3, pW / 3, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(0, pW / 3, 0, pW / 3 * 2, pH));
                break;
            // The full-width top takes two thirds (600 high); the bottom 300-high strip is split
            // 800 and 400.
            case 29:
                //i10 2=3 2=3
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 3 * 2, pW / 3 * 2, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, pH / 3 * 2, pW / 3, pH / 3));
                break;
            // Four equal columns of pW / 4 = 300, at x 0, 300, 600 and 900.
            case 30:
                //i11 4 column
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 4, pH));
                mListItemFrames.add(new ItemFrame(1, pW / 4, 0, pW / 4, pH));
                mListItemFrames.add(new ItemFrame(2, pW / 4 * 2, 0, pW / 4, pH));
                mListItemFrames.add(new ItemFrame(3, pW / 4 * 3, 0, pW / 4, pH));
                break;
            // Four equal rows of pH / 4 = 225, at y 0, 225, 450 and 675.
            case 31:
                //i12 4 row
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH / 4));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 4, pW, pH / 4));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 4 * 2, pW, pH / 4));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 4 * 3, pW, pH / 4));
                break;
            // A 2x2 grid of 600x450 cells, added left to right, then top to bottom.
            case 32:
                //i13
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 2, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 2, pW / 2, pH / 2));
                break;
            // The left half holds three 300-high rows; the right half is one full-height cell
            // carrying 3.
            case 33:
                //i14
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 3 * 2, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 2, 0, pW / 2, pH));
                break;
            // Mirror of case 33: the full-height left cell is added first but carries 3, and the
            // right column's thirds carry 0, 1 and 2.
            case 34:
                //i15
                mListItemFrames.add(new ItemFrame(3, 0, 0, pW / 2, pH));
                mListItemFrames.add(new ItemFrame(0, pW / 2, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 2, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 2, pH / 3 * 2, pW / 2, pH / 3));
                break;
            // The full-width top half carries 3; the bottom half holds three 400-wide cells
            // carrying 0 to 2.
            case 35:
                //i16
                mListItemFrames.add(new ItemFrame(3, 0, 0, pW, pH / 2));
                mListItemFrames.add(new ItemFrame(0, 0, pH / 2, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 3, pH / 2, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, pH / 2, pW / 3, pH / 2));
                break;
            // The full-width bottom half is added first with 2, then the top row of three 400x450
            // cells with 3, 0 and 1.
            case 36:
                //i17
                mListItemFrames.add(new ItemFrame(2, 0, pH / 2, pW, pH / 2));
                mListItemFrames.add(new ItemFrame(3, 0, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(0, pW / 3, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 3 * 2, 0, pW / 3, pH / 2));
                break;
            // Three 300-high bands: a full-width top (2), a middle split into two 600-wide halves
            // (3 and 0), and a full-width bottom (1).
            case 37:
                //i18
                mListItemFrames.add(new ItemFrame(2, 0, 0, pW, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(0, pW / 2, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 3 * 2, pW, pH / 3));
                break;
            // A left 600x600 cell and a right column of two 600x300 cells, above a full-width
            // 300-high bottom strip.
            case 38:
                //i19
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 2, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3 * 2, pW, pH / 3));
                break;
            // Staggered halves: the left column is 300 over 600, and the right column is 600 over
            // 300.
            case 39:
                //i20
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 3, pW / 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(2, pW / 2, 0, pW / 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 3 * 2, pW / 2, pH / 3));
                break;
            // Two half-height rows with opposite splits: the top is 800 then 400, the bottom is
            // 400 then 800.
            case 40:
                //j1
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3 * 2, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 3 * 2, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 2, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(3, pW / 3, pH / 2, pW / 3 * 2, pH / 2));
                break;
            // Two columns with opposite splits: the 800-wide left column is 300 over 600, and the
            // 400-wide right column is 600 over 300.
            case 41:
                //j2
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3 * 2, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 3, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, 0, pW / 3, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(3, pW / 3 * 2, pH / 3 * 2, pW / 3, pH / 3));
                break;
            // Four cells meet in a pinwheel: 0 at (0, 600, 400, 300), 1 at (0, 0, 800, 600), 2 at
            // (400, 600, 800, 300) and 3 at (800, 0, 400, 600). Together they fill 1200x900 with
            // no overlap.
            case 42:
                //j3
                mListItemFrames.add(new ItemFrame(0, 0, pH / 3 * 2, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, 0, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(2, pW / 3, pH / 3 * 2, pW / 3 * 2, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 3 * 2, 0, pW / 3, pH / 3 * 2));
                break;
            // Another pinwheel: 400x300 at the top-left, 800x600 at the top-right, 400x600 at the
            // bottom-left and 800x300 at the bottom-right.
            case 43:
                //j4
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 3, pW / 3, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(3, pW / 3, pH / 3 * 2, pW / 3 * 2, pH / 3));
                break;
            // The top row is 300 high and split 800 then 400; the bottom row is 600 high and split
            // 400 then 800.
            case 44:
                //j5
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3 * 2, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3 * 2, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 3, pW / 3, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(3, pW / 3, pH / 3, pW / 3 * 2, pH / 3 * 2));
                break;
            // Both rows are split 400 then 800; the top is 300 high and the bottom 600.
            case 45:
                //j6
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3 * 2, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 3, pW / 3, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(3, pW / 3, pH / 3, pW / 3 * 2, pH / 3 * 2));
                break;
            // The 800-wide left column and the 400-wide right column are both split 300 over 600.
            case 46:
                //j7
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3 * 2, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 3, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 3 * 2, pH / 3, pW / 3, pH / 3 * 2));
                break;
            // Same column widths as case 46, but both columns are split 600 over 300.
            case 47:
                //j8
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 3 * 2, pW / 3 * 2, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, 0, pW / 3, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(3, pW / 3 * 2, pH / 3 * 2, pW / 3, pH / 3));
                break;
            // Rows of 600 then 300, each split 400 then 800.
            case 48:
                //j9
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 3 * 2, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 3, pH / 3 * 2, pW / 3 * 2, pH / 3));
                break;
            // A 2x2 grid of 600x300 cells above a full-width 300-high bottom strip.
            case 49:
                //j10
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(4, 0, pH / 3 * 2, pW, pH / 3));
                break;
            // Two 400x300 cells at the top-left sit above an 800x600 cell. The right third splits
            // into two 450-high halves rather than the thirds used on the left.
            case 50:
                //j11
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 3, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(3, pW / 3 * 2, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 3 * 2, pH / 2, pW / 3, pH / 2));
                break;
            // An 800x600 cell at the top-left with two 400x300 cells beside it, over a bottom
            // 300-high strip in two 600-wide halves.
            case 51:
                //j12
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(1, pW / 3 * 2, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3 * 2, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 2, pH / 3 * 2, pW / 2, pH / 3));
                break;
            // The left third is two 450-high halves. The right two thirds hold an 800x600 cell on
            // top and two 400x300 cells beneath it.
            case 52:
                //j13
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 2, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 3, 0, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(3, pW / 3, pH / 3 * 2, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 3 * 2, pH / 3 * 2, pW / 3, pH / 3));
                break;
            // A top 300-high strip in two 600-wide halves. Below it sit a left column of two
            // 400x300 cells and an 800x600 cell.
            case 53:
                //j14
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3 * 2, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 3, pH / 3, pW / 3 * 2, pH / 3 * 2));
                break;
            // The left half holds two 450-high cells; the right half holds three 300-high cells.
            case 54:
                //j15
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 2, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 2, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 2, pH / 3 * 2, pW / 2, pH / 3));
                break;
            // Mirror of case 54: the halves sit on the right and are added first, and the thirds
            // sit on the left.
            case 55:
                //j16
                mListItemFrames.add(new ItemFrame(0, pW / 2, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 2, pH / 2, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(2, 0, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(4, 0, pH / 3 * 2, pW / 2, pH / 3));
                break;
            // The top half holds two 600-wide cells; the bottom half holds three 400-wide cells.
            case 56:
                //j17
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 2, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(3, pW / 3, pH / 2, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 3 * 2, pH / 2, pW / 3, pH / 2));
                break;
            // Mirror of case 56: the two halves sit at the bottom and are added first, and the
            // three 400-wide cells sit on top.
            case 57:
                //j18
                mListItemFrames.add(new ItemFrame(0, 0, pH / 2, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 2, pH / 2, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(2, 0, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(3, pW / 3, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 3 * 2, 0, pW / 3, pH / 2));
                break;
            // A top row of three 400x300 cells. Below it, an 800x600 cell on the left, with two
            // 400x300 cells stacked on the right.
            case 58:
                //j19
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(4, pW / 3 * 2, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, pW / 3 * 2, pH / 3 * 2, pW / 3, pH / 3));
                break;
            // The big 800x600 cell at the top-left carries 3. The bottom row and right column of
            // 400x300 cells around it carry 0, 1, 2, 4 and 5, added in that scattered order.
            case 59:
                //j20
                mListItemFrames.add(new ItemFrame(0, 0, pH / 3 * 2, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3, pH / 3 * 2, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, 0, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(4, pW / 3 * 2, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, pW / 3 * 2, pH / 3 * 2, pW / 3, pH / 3));
                break;
            // The big 800x600 cell at the top-right carries 3; the left column and bottom row of
            // 400x300 cells fill the rest.
            case 60:
                //j21
                mListItemFrames.add(new ItemFrame(0, pW / 3 * 2, pH / 3 * 2, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3, pH / 3 * 2, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 3, 0, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(4, 0, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, 0, pH / 3 * 2, pW / 3, pH / 3));
                break;
            // The big 800x600 cell sits at the bottom-right, with a top row of three and a left
            // column of two 400x300 cells.
            case 61:
                //j22
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 3, pH / 3, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(4, 0, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, 0, pH / 3 * 2, pW / 3, pH / 3));
                break;
            // Two columns by three rows of 600x300 cells, added row by row.
            case 62:
                //j23
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(4, 0, pH / 3 * 2, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(5, pW / 2, pH / 3 * 2, pW / 2, pH / 3));
                break;
            // Three columns by two rows of 400x450 cells, added row by row.
            case 63:
                //j24
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 2, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 3, pH / 2, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(5, pW / 3 * 2, pH / 2, pW / 3, pH / 2));
                break;
            // The top half holds two 600-wide cells; the bottom half holds four 300-wide cells,
            // the last at pW / 2 + pW / 4 = 900.
            case 64:
                //j25
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(3, pW / 4, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 2, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(5, pW / 2 + pW / 4, pH / 2, pW / 4, pH / 2));
                break;
            // The right half holds two 450-high cells, added first; the left half holds four
            // 225-high cells, the last at pH / 2 + pH / 4 = 675.
            case 65:
                //j26
                mListItemFrames.add(new ItemFrame(0, pW / 2, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 2, pH / 2, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(2, 0, 0, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(4, 0, pH / 2, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(5, 0, pH / 2 + pH / 4, pW / 2, pH / 4));
                break;
            // Mirror of case 65: two 450-high halves on the left, four 225-high cells on the
            // right.
            case 66:
                //j27
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 2, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 2, 0, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(4, pW / 2, pH / 2, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(5, pW / 2, pH / 2 + pH / 4, pW / 2, pH / 4));
                break;
            // Case 64 flipped top to bottom: the two 600-wide halves sit along the bottom, with
            // four 300-wide cells above.
            case 67:
                //j28
                mListItemFrames.add(new ItemFrame(0, 0, pH / 2, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 2, pH / 2, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(2, 0, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(3, pW / 4, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 2, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(5, pW / 2 + pW / 4, 0, pW / 4, pH / 2));
                break;
            // A pyramid of six 400x300 cells, with mW = 400 and mH = 300. The top cell is centred
            // at x = 600 - 200 = 400. The middle two sit either side of the centre line at x 200
            // and 600, y 300. The bottom three start at y = pH - mH = 600, at x 0, 400 and 800.
            // The upper rows leave uncovered space at their sides.
            case 68:
                //k1
                float mW = pW / 3;
                float mH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, pW / 2 - mW / 2, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 2 - mW, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 2, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 3, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, pW - mW, pH - mH, pW / 3, pH / 3));
                break;
            // An inverted pyramid: the single centred cell is at the bottom (400, 600), the middle
            // pair at y 300, and the row of three at y 0. Only mW is assigned here, since this
            // case uses pH / 3 directly.
            case 69:
                //k2
                mW = pW / 3;
                mListItemFrames.add(new ItemFrame(0, pW / 2 - mW / 2, pH - pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 2 - mW, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 2, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, pW - mW, 0, pW / 3, pH / 3));
                break;
            // The pyramid on its side: one cell on the left, centred vertically at y = 450 - 150 =
            // 300; two in the middle column at y 150 and 450; three in the right column at y 0,
            // 300 and 600.
            case 70:
                //k3
                mW = pW / 3;
                mH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, pH / 2 - mH / 2, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3, pH / 2 - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 3, pH / 2, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW - mW, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW - mW, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, pW - mW, pH - mH, pW / 3, pH / 3));
                break;
            // Mirror of case 70: the single centred cell is on the right at (800, 300), and the
            // column of three is on the left.
            case 71:
                //k4
                mH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, pW - pW / 3, pH / 2 - mH / 2, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3, pH / 2 - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 3, pH / 2, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, 0, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, 0, pH - mH, pW / 3, pH / 3));
                break;
            // A left column of three 400x300 cells. The remaining 800 of width holds two columns,
            // at x 400 and 800, each split into two 450-high halves.
            case 72:
                mW = pW / 3;
                mH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, mW, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW - mW, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(5, mW, pH / 2, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(6, pW - mW, pH / 2, pW / 3, pH / 2));
                break;
            // Mirror of case 72: the column of thirds is on the right, and the 2x2 of 400x450
            // cells is on the left.
            case 73:
                //k6
                mW = pW / 3;
                mH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, pW - mW, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW - mW, mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW - mW, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, mW, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(4, 0, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(5, mW, pH / 2, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(6, 0, pH / 2, pW / 3, pH / 2));
                break;
            // A top row of three 400x300 cells, then two rows of two 600x300 cells.
            case 74:
                //k7
                mW = pW / 3;
                mH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, mW, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW - mW, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 2, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(5, 0, pH - mH, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW / 2, pH - mH, pW / 2, pH / 3));
                break;
            // Case 74 flipped top to bottom: the row of three sits at y 600 and is added first.
            case 75:
                //k8
                mW = pW / 3;
                mH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, mW, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW - mW, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 2, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(5, 0, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW / 2, 0, pW / 2, pH / 3));
                break;
            // Three 400x300 cells at the top and at the bottom, with one full-width 300-high band
            // between them.
            case 76:
                //k9
                mW = pW / 3;
                mH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, mW, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW - mW, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3, pW, pH / 3));
                mListItemFrames.add(new ItemFrame(4, 0, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, mW, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW - mW, pH - mH, pW / 3, pH / 3));
                break;
            // Two rows of three 400x300 cells above a full-width 300-high bottom band.
            case 77:
                //k10
                mW = pW / 3;
                mH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, mW, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW - mW, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, mW, mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, pW - mW, mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, 0, pH - mH, pW, pH / 3));
                break;
            // The left quarter is full height. The remaining 900 of width is a 3x2 grid of 300x450
            // cells at x 300, 600 and 900; 2 * pW / 4 here equals pW / 2, 600.
            case 78:
                //k11
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 4, pH));
                mListItemFrames.add(new ItemFrame(1, pW / 4, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(2, 2 * pW / 4, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(3, 3 * pW / 4, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 4, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(5, 2 * pW / 4, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(6, 3 * pW / 4, pH / 2, pW / 4, pH / 2));
                break;
            // Rows of three, two and three cells, each row 300 high; the middle row uses 600-wide
            // halves.
            case 79:
                //k12
                mW = pW / 3;
                mH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, mW, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW - mW, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 2, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(5, 0, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, mW, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(7, pW - mW, pH - mH, pW / 3, pH / 3));
                break;
            // Four 600x450 quadrants, each split in two: the top-left into two 300-wide cells, the
            // top-right into two 225-high cells, the bottom-left into two 225-high cells, and the
            // bottom-right into two 300-wide cells.
            case 80:
                //k13
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 4, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 2, 0, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(4, 0, pH / 2, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(5, 0, pH - pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(6, pW / 2, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(7, pW - pW / 4, pH / 2, pW / 4, pH / 2));
                break;
            // Left and right columns of three 400x300 cells, with the middle column split into two
            // 450-high halves. tmpW and tmpH are declared here, and tmpH is assigned again in case
            // 128.
            case 81:
                //k14
                mW = pW / 3;
                mH = pH / 3;
                float tmpW = pW / 3;
                float tmpH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH - tmpH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 3, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 3, pH / 2, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(5, pW - tmpW, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW - tmpW, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(7, pW - tmpW, pH - tmpH, pW / 3, pH / 3));
                break;
            // Three bands of 225, 450 and 225. The top is split 600/300/300, the middle into two
            // 600-wide halves, and the bottom 300/300/600.
            case 82:
                //k15
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 4, pH / 4));
                mListItemFrames.add(new ItemFrame(2, pW - pW / 4, 0, pW / 4, pH / 4));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 4, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 2, pH / 4, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(5, 0, pH - pH / 4, pW / 4, pH / 4));
                mListItemFrames.add(new ItemFrame(6, pW / 4, pH - pH / 4, pW / 4, pH / 4));
                mListItemFrames.add(new ItemFrame(7, pW / 2, pH - pH / 4, pW / 2, pH / 4));
                break;
            // Column version of case 82. The left quarter reads 225/225/450 from the top but is
            // listed bottom first. The middle holds two 600x450 halves. The right quarter reads
            // 450/225/225 from the top.
            case 83:
                //k16
                mListItemFrames.add(new ItemFrame(0, 0, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 4, pW / 4, pH / 4));
                mListItemFrames.add(new ItemFrame(2, 0, 0, pW / 4, pH / 4));
                mListItemFrames.add(new ItemFrame(3, pW / 4, 0, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 4, pH / 2, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(5, pW - pW / 4, pH - pH / 4, pW / 4, pH / 4));
                mListItemFrames.add(new ItemFrame(6, pW - pW / 4, pH / 2, pW / 4, pH / 4));
                mListItemFrames.add(new ItemFrame(7, pW - pW / 4, 0, pW / 4, pH / 2));
                break;
            // mW1 is two thirds of pW (800). The left 800 of width holds a 2x2 of 400x225 cells
            // above an 800x450 cell. The right third is a column of three 400x300 cells.
            case 84:
                //k17
                float mW1 = 2 * pW / 3;
                float mH1 = 2 * pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, mW1 / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(1, mW1 / 2, 0, mW1 / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 4, mW1 / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(3, mW1 / 2, pH / 4, mW1 / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(4, 0, pH / 2, mW1, pH / 2));
                mListItemFrames.add(new ItemFrame(5, pW - pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW - pW / 3, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(7, pW - pW / 3, pH - pH / 3, pW / 3, pH / 3));
                break;
            // Two columns by four rows of 600x225 cells, added row by row.
            case 85:
                //k18
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(4, 0, pH / 2, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(5, pW / 2, pH / 2, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(6, 0, pH - pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(7, pW / 2, pH - pH / 4, pW / 2, pH / 4));
                break;
            // Four columns by two rows of 300x450 cells, added row by row.
            case 86:
                //k19
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 4, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 2, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(3, pW - pW / 4, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(4, 0, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(5, pW / 4, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(6, pW / 2, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(7, pW - pW / 4, pH / 2, pW / 4, pH / 2));
                break;
            // A 3x3 grid with a wide centre: the outer columns are 300 and the centre 600, the
            // outer rows 225 and the centre 450. The centre cell is (300, 225, 600, 450).
            case 87:
                //k20
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 4, pH / 4));
                mListItemFrames.add(new ItemFrame(1, pW / 4, 0, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(2, pW - pW / 4, 0, pW / 4, pH / 4));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 4, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 4, pH / 4, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(5, pW - pW / 4, pH / 4, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(6, 0, pH - pH / 4, pW / 4, pH / 4));
                mListItemFrames.add(new ItemFrame(7, pW / 4, pH - pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(8, pW - pW / 4, pH - pH / 4, pW / 4, pH / 4));
                break;
            // A top row of three 400x225 cells above three rows of two 600x225 cells.
            case 88:
                //k21
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(2, pW - pW / 3, 0, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(4, pW / 2, pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(5, 0, pH / 2, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(6, pW / 2, pH / 2, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(7, 0, pH - pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(8, pW / 2, pH - pH / 4, pW / 2, pH / 4));
                break;
            // A pinwheel of nine cells around a centre, with mW1 = 900 and mH1 = 675 (three
            // quarters of each side). The top holds two 450x225 cells, and the right edge from
            // (900, 0) two 300x337.5 cells. The left edge holds two 300x337.5 cells at y 225 and
            // 562.5, and the bottom two 450x225 cells at x 300 and 750. The centre is two thirds
            // of mW1 by two thirds of mH1: (300, 225, 600, 450).
            case 89:
                //k22
                mW1 = 3 * pW / 4;
                mH1 = 3 * pH / 4;
                mListItemFrames.add(new ItemFrame(0, 0, 0, mW1 / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(1, mW1 / 2, 0, mW1 / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(2, mW1, 0, pW / 4, mH1 / 2));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 4, pW / 4, mH1 / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 4, pH / 4, 2 * mW1 / 3, 2 * mH1 / 3));
                mListItemFrames.add(new ItemFrame(5, mW1, mH1 / 2, pW / 4, mH1 / 2));
                mListItemFrames.add(new ItemFrame(6, 0, pH - mH1 / 2, pW / 4, mH1 / 2));
                mListItemFrames.add(new ItemFrame(7, pW / 4, pH - pH / 4, mW1 / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(8, pW - mW1 / 2, pH - pH / 4, mW1 / 2, pH / 4));
                break;
            // An 800x450 cell at the top-left with two 400x225 cells stacked to its right, then
            // two rows of three 400x225 cells.
            case 90:
                //k23
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3 * 2, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW - pW / 3, 0, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(2, pW - pW / 3, pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 2, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(4, pW / 3, pH / 2, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(5, pW - pW / 3, pH / 2, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(6, 0, pH - pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(7, pW / 3, pH - pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(8, pW - pW / 3, pH - pH / 4, pW / 3, pH / 4));
                break;
            // A 3x3 grid of 400x300 cells; the last column and row are placed by subtracting one
            // third from the full width or height.
            case 91:
                //k24
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW - pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 3, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, pW - pW / 3, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, 0, pH - pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(7, pW / 3, pH - pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(8, pW - pW / 3, pH - pH / 3, pW / 3, pH / 3));
                break;
            // Rows of three, two and four cells, each row 300 high; the bottom row uses 300-wide
            // quarters.
            case 92:
                //k25
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW - pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 2, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(5, 0, pH - pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW / 4, pH - pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(7, pW / 2, pH - pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(8, pW - pW / 4, pH - pH / 3, pW / 4, pH / 3));

                break;
            // Column version of case 92: the left column holds three 300-high cells, the middle
            // two 450-high halves, and the right four 225-high cells.
            case 93:
                //k26
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH - pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 3, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 3, pH / 2, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(5, pW - pW / 3, 0, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(6, pW - pW / 3, pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(7, pW - pW / 3, pH / 2, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(8, pW - pW / 3, pH - pH / 4, pW / 3, pH / 4));

                break;
            // The full-width top two thirds (600 high) carries 1. The bottom strip splits into two
            // 600-wide cells carrying 2, then 0.
            case 94:
                //h1
                mListItemFrames.add(new ItemFrame(1, 0, 0, pW, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 3 * 2, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(0, pW / 2, pH / 3 * 2, pW / 2, pH / 3));
                break;
            // The left third is full height; the right 800 of width is a 2x2 grid of 400x450
            // cells.
            case 95:
                //h2
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, 0, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(3, pW / 3, pH / 2, pW / 3, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 3 * 2, pH / 2, pW / 3, pH / 2));
                break;
            // A top 300-high row split 800/400, then a left column of two 400x300 cells beside an
            // 800x600 cell at (400, 300).
            case 96:
                //l1
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3 * 2, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3 * 2, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3 * 2, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 3, pH / 3, pW / 3 * 2, pH / 3 * 2));
                break;
            // Two 400x300 cells at the top-left and a 400x600 cell on the right. Below them, an
            // 800x600 cell at the bottom-left and a 400x300 cell at the bottom-right.
            case 97:
                //l2
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, 0, pW / 3, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(4, pW / 3 * 2, pH / 3 * 2, pW / 3, pH / 3));
                break;
            // An 800x600 cell at the top-left with two 400x300 cells to its right, and a bottom
            // strip split 400/800.
            case 98:
                //l3
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(1, pW / 3 * 2, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3 * 2, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 3, pH / 3 * 2, pW / 3 * 2, pH / 3));
                break;
            // Two 600x225 cells at the top and at the bottom, around a full-width 450-high middle
            // band.
            case 99:
                //l4
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 4, pW, pH / 2));
                mListItemFrames.add(new ItemFrame(3, 0, pH - pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(4, pW / 2, pH - pH / 4, pW / 2, pH / 4));
                break;
            // Staggered halves: the left is 600 over 300 and the right 300 over 600, with the list
            // alternating sides.
            case 100:
                //l5
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 3 * 2, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 3, pW / 2, pH / 3 * 2));
                break;
            // Left and right columns of three 400x300 cells around a full-height middle column.
            case 101:
                //l6
                mW = pW / 3;
                mH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, mW, 0, pW / 3, pH));
                mListItemFrames.add(new ItemFrame(4, pW - mW, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, pW - mW, mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW - mW, pH - mH, pW / 3, pH / 3));
                break;
            // A full-height left third, then two columns of three 400x300 cells.
            case 102:
                //l7

                mW = pW / 3;
                mH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH));
                mListItemFrames.add(new ItemFrame(1, mW, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW - mW, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, mW, mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW - mW, mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, mW, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW - mW, pH - mH, pW / 3, pH / 3));
                break;
            // A full-width 300-high top band above two rows of three 400x300 cells.
            case 103:
                //l8
                mW = pW / 3;
                mH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, mW, mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW - mW, mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, 0, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, mW, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW - mW, pH - mH, pW / 3, pH / 3));
                break;
            // A 2x3 grid of 400x300 cells on the left and a full-height right third. The first two
            // cells pass mW and mH, which equal the pW / 3 and pH / 3 used by the others.
            case 104:
                //l9
                mW = pW / 3;
                mH = pH / 3;
                mListItemFrames.add(new ItemFrame(0, 0, 0, mW, mH));
                mListItemFrames.add(new ItemFrame(1, mW, 0, mW, mH));
                mListItemFrames.add(new ItemFrame(2, pW - mW, 0, pW / 3, pH));
                mListItemFrames.add(new ItemFrame(3, 0, mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, mW, mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, 0, pH - mH, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, mW, pH - mH, pW / 3, pH / 3));
                break;
            // A top-left 2x2 of 300x300 cells beside a 600x600 cell, with a bottom row of four
            // 300x300 cells.
            case 105:
                //m1
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 4, 0, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 2, 0, pW / 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 4, pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(5, 0, pH - pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW / 4, pH - pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(7, pW / 2, pH - pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(8, pW - pW / 4, pH - pH / 3, pW / 4, pH / 3));
                break;
            // Three columns of 225-high rows. An 800x450 cell at the bottom-right takes the place
            // of the lower two rows in the right two columns, leaving the left column with four
            // cells.
            case 106:
                //m2
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(2, pW - pW / 3, 0, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(4, pW / 3, pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(5, pW - pW / 3, pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(6, 0, pH / 4 * 2, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(7, pW / 3, pH / 4 * 2, pW / 3 * 2, pH / 4 * 2));
                mListItemFrames.add(new ItemFrame(8, 0, pH - pH / 4, pW / 3, pH / 4));
                break;
            // A left column of four 225-high cells, a middle column of two 450-high cells, and a
            // right column of three 300-high cells.
            case 107:
                //m3
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 4 * 2, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(3, 0, pH - pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(4, pW / 3, 0, pW / 3, pH / 4 * 2));
                mListItemFrames.add(new ItemFrame(5, pW / 3, pH / 4 * 2, pW / 3, pH / 4 * 2));
                mListItemFrames.add(new ItemFrame(6, pW - pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(7, pW - pW / 3, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(8, pW - pW / 3, pH - pH / 3, pW / 3, pH / 3));
                break;
            // The left half is full height; the right half holds four 225-high cells.
            case 108:
                //m4
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(2, pW / 2, pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 2, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(4, pW / 2, pH - pH / 4, pW / 2, pH / 4));
                break;
            // Mirror of case 108: the four 225-high cells are on the left.
            case 109:
                //m5
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 2, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(3, 0, pH - pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(4, pW / 2, 0, pW / 2, pH));
                break;
            // The left half is 300 over 600; the right half holds three 300-high cells.
            case 110:
                //m6
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 3, pW / 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(2, pW / 2, 0, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 3, pW / 2, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 2, pH - pH / 3, pW / 2, pH / 3));
                break;
            // Same arithmetic as case 101: three 400x300 cells on either side of a full-height
            // middle column.
            case 111:
                //m7
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH - pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 3, 0, pW / 3, pH));
                mListItemFrames.add(new ItemFrame(4, pW - pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, pW - pW / 3, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW - pW / 3, pH - pH / 3, pW / 3, pH / 3));
                break;
            // A full-width top band above a 3x2 grid of 400x300 cells, with the grid cells listed
            // in a mixed order.
            case 112:
                //m8
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH - pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 3, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW - pW / 3, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, pW / 3, pH - pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW - pW / 3, pH - pH / 3, pW / 3, pH / 3));
                break;
            // The full-height right third is added first; a 2x3 grid of 400x300 cells fills the
            // left.
            case 113:
                //m9
                mListItemFrames.add(new ItemFrame(0, pW - pW / 3, 0, pW / 3, pH));
                mListItemFrames.add(new ItemFrame(1, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW / 3, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, 0, pH - pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW / 3, pH - pH / 3, pW / 3, pH / 3));
                break;
            // A full-height left third, then two columns of three 400x300 cells, listed row by
            // row.
            case 114:
                //m10
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW - pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 3, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW - pW / 3, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(5, pW / 3, pH - pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW - pW / 3, pH - pH / 3, pW / 3, pH / 3));
                break;
            // Three quarter-width columns, each with two 450-high cells, and a right quarter that
            // is one full-height cell.
            case 115:
                //m11
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 4, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 2, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(3, pW - pW / 4, 0, pW / 4, pH));
                mListItemFrames.add(new ItemFrame(4, 0, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(5, pW / 4, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(6, pW / 2, pH / 2, pW / 4, pH / 2));
                break;
            // A 600x600 cell at the top-left, a 2x2 of 300x300 cells to its right, and a bottom
            // row of three 400x300 cells.
            case 116:
                //m12
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW - pW / 4, 0, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(4, pW - pW / 4, pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(5, 0, pH - pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW / 3, pH - pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(7, pW - pW / 3, pH - pH / 3, pW / 3, pH / 3));
                break;
            // A left column of three 400x300 cells. The right 800 of width holds an 800x450 cell
            // above a 2x2 of 400x225 cells.
            case 117:
                //m13
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH - pH / 3, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 3, 0, pW / 3 * 2, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 3, pH / 2, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(5, pW - pW / 3, pH / 2, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(6, pW / 3, pH - pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(7, pW - pW / 3, pH - pH / 4, pW / 3, pH / 4));
                break;
            // A top row of three 400x300 cells. Below it, a 600x600 cell on the right and a 2x2 of
            // 300x300 cells on the left.
            case 118:
                //m14
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(2, pW - pW / 3, 0, pW / 3, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 3, pW / 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(4, 0, pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(5, pW / 4, pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(6, 0, pH - pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(7, pW / 4, pH - pH / 3, pW / 4, pH / 3));
                break;
            // The first cell's height is 3 * (pH / 4) / 2 = 337.5. mH is then set to pH / 4 = 225,
            // so the second cell also starts at 337.5 and spans 337.5. Together they fill 675,
            // leaving a 225 strip for two 400-wide cells. The right third is four 225-high cells.
            case 119:
                //m15
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3 * 2, 3 * (pH / 4) / 2));
                mH = pH / 4;
                mListItemFrames.add(new ItemFrame(1, 0, 3 * mH / 2, pW / 3 * 2, 3 * mH / 2));
                mListItemFrames.add(new ItemFrame(2, 0, pH - pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(3, pW / 3, pH - pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(4, pW - pW / 3, 0, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(5, pW - pW / 3, pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(6, pW - pW / 3, pH / 2, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(7, pW - pW / 3, pH - pH / 4, pW / 3, pH / 4));
                break;
            // Three quarter-width columns, each with two 450-high cells, plus a right quarter
            // column of three 300-high cells.
            case 120:
                //m16
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 4, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(3, pW / 4, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW / 2, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(5, pW / 2, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(6, pW - pW / 4, 0, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(7, pW - pW / 4, pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(8, pW - pW / 4, pH - pH / 3, pW / 4, pH / 3));
                break;
            // Three rows of two 600x225 cells, then a bottom row of three 400x225 cells.
            case 121:
                //m17
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(1, pW / 2, 0, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 4, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(4, 0, pH / 2, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(5, pW / 2, pH / 2, pW / 2, pH / 4));
                mListItemFrames.add(new ItemFrame(6, 0, pH - pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(7, pW / 3, pH - pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(8, pW - pW / 3, pH - pH / 4, pW / 3, pH / 4));
                break;
            // A left quarter column of three 300-high cells. The other three quarter columns each
            // hold two 450-high cells and are listed first.
            case 122:
                //m18
                mListItemFrames.add(new ItemFrame(0, pW / 4, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(1, pW / 4, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 2, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(3, pW / 2, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(4, pW - pW / 4, 0, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(5, pW - pW / 4, pH / 2, pW / 4, pH / 2));
                mListItemFrames.add(new ItemFrame(6, 0, 0, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(7, 0, pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(8, 0, pH - pH / 3, pW / 4, pH / 3));
                break;
            // A top-left 2x2 of 300x300 cells and a bottom row of four 300x300 cells, with a
            // 600x600 top-right cell added last with 8.
            case 123:
                //m19
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(1, pW / 4, 0, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(2, 0, pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(3, pW / 4, pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(4, 0, pH - pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(5, pW / 4, pH - pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(6, pW / 2, pH - pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(7, pW - pW / 4, pH - pH / 3, pW / 4, pH / 3));
                mListItemFrames.add(new ItemFrame(8, pW / 2, 0, pW / 2, pH / 3 * 2));
                break;
            // A left column of four 225-high cells, two top rows of 400x225 cells in the middle
            // and right columns, and an 800x450 bottom-right cell added last.
            case 124:
                //m20
                mListItemFrames.add(new ItemFrame(0, 0, 0, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(1, pW / 3, 0, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(2, pW - pW / 3, 0, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(3, 0, pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(4, pW / 3, pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(5, pW - pW / 3, pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(6, 0, pH / 2, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(7, 0, pH - pH / 4, pW / 3, pH / 4));
                mListItemFrames.add(new ItemFrame(8, pW / 3, pH / 2, pW / 3 * 2, pH / 2));
                break;
            // 300 - 200 gives a fixed top offset of 100 that does not scale with pH. With pH 900,
            // the first cell spans y 100 to 550. The second starts at 450 + 100 = 550 and is 900 /
            // 2.7 ≈ 333.3 high, ending near 883.3.
            case 125:
                //m21
                mListItemFrames.add(new ItemFrame(0, 0, 300 - 200, pW, pH / 2));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 2 + 100, pW, pH / 2.7f));
                break;
            // The first cell matches case 125. The second starts 120 above the middle, at y 330,
            // so with pH 900 it spans 330 to 663.3 and overlaps the first cell's range of 100 to
            // 550.
            case 126:
                //m22
                mListItemFrames.add(new ItemFrame(0, 0, 300 - 200, pW, pH / 2));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 2 - 120, pW, pH / 2.7f));
                break;
            // The second cell starts 25 above the middle: y 425 with pH 900, reaching about 758.3.
            case 127:
                //m23
                mListItemFrames.add(new ItemFrame(0, 0, 300 - 200, pW, pH / 2));
                mListItemFrames.add(new ItemFrame(1, 0, pH / 2 - 25, pW, pH / 2.7f));
                break;
            // Three stacked cells, each two thirds wide (800). tmpH = pH / 3.6 = 250 and gap = pH
            // / 9 = 100. The cells start at y 100, 350 and 600, and the last adds gap / 2 for a
            // height of 300. It ends exactly at pH for any pH, since pH / 9 + 3 * pH / 3.6 + pH /
            // 18 = pH; here 100 + 750 + 50 = 900.
            case 128:
                //m24
                tmpH = pH / 3.6f;
                float gap = pH / (10 - 1);
                double tmpStep = tmpH * 0.1;

                mListItemFrames.add(new ItemFrame(0, 0, 0 + gap, pW - pW / 3, tmpH));
                mListItemFrames.add(new ItemFrame(1, 0, 0 + tmpH + gap, pW - pW / 3, tmpH));
                mListItemFrames.add(new ItemFrame(2, 0, 0 + 2f * tmpH + gap, pW - pW / 3, tmpH + (gap) / 2));
                break;

            // With pW 1200 and pH 900, the cells are (0, 0, 800, 600), (600, 450, 600, 450) and
            // (800, 600, 400, 300). The second cell's area reaches into both others. tempOffset
            // adds nothing, because it is 0.
            case 129:
                //m25
                mListItemFrames.add(new ItemFrame(0, 0, 0 + tempOffset, pW / 3 * 2, pH / 3 * 2));
                mListItemFrames.add(new ItemFrame(1, pW / 2, pH / 2, pW / 2, pH / 2));
                mListItemFrames.add(new ItemFrame(2, pW / 3 * 2, pH / 3 * 2, pW / 3, pH / 3));
                break;
            // Any type outside 1 to 129, including 0 and negatives, lands here, and the method
            // returns an empty list rather than null.
            default:
                break;
        }
        return mListItemFrames;

    }
}
