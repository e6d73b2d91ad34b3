/*
 * Describes one series of a configuration as a serializable value object: a title, a shot count,
 * an index, and on/off flags for the inputs the series records. It has no behaviour beyond getters
 * and setters. GetConfigs fills one per downloaded row and passes it to
 * Config.setSeriesInputSelection together with the series position. Until set, flags are false,
 * numbers are 0 and the title is null.
 */
package com.example.koen.mytest1;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's fields. Adding, removing
 * or retyping a field makes any object saved before the change, and anything containing one, fail
 * to deserialize.
 */
public class InputSelection implements Serializable {

    /**
     * Filled from the downloaded SeriesName column.
     */
    private String SeriesTitle;
    /**
     * Number of shots in the series, taken from NrOfShots.
     */
    private int SeriesShots;
    /**
     * The Time and Pins flags come from the download's Time and Pins columns, and are true only
     * when the column is "1".
     */
    private boolean InputSelectionTime;
    private boolean InputSelectionPins;
    /**
     * X and 10 down to 0 map to the download columns of the same names.
     */
    private boolean InputSelectionX;
    private boolean InputSelection10;
    private boolean InputSelection9;
    private boolean InputSelection8;
    private boolean InputSelection7;
    private boolean InputSelection6;
    private boolean InputSelection5;
    private boolean InputSelection4;
    private boolean InputSelection3;
    private boolean InputSelection2;
    private boolean InputSelection1;
    private boolean InputSelection0;
    /**
     * GetConfigs does not set PROC, M, D, C, A, NS or POPPER, so series it builds keep all of them
     * false.
     */
    private boolean InputSelectionPROC;
    private boolean InputSelectionM;
    private boolean InputSelectionD;
    private boolean InputSelectionC;
    private boolean InputSelectionA;
    /**
     * GetConfigs does not set this either. The series position goes to setSeriesInputSelection as
     * a separate argument, so downloaded series keep 0 here.
     */
    private int SerieNumber;
    private boolean InputSelectionNS;
    private boolean InputSelectionPOPPER;

    /**
     * Each getter below returns its field unchanged, and each setter overwrites its field without
     * any check, so callers must supply sensible values themselves.
     */
    public int getSerieNumber() {
        return SerieNumber;
    }

    public void setSerieNumber(int serieNumber) {
        SerieNumber = serieNumber;
    }

    public String getSeriesTitle() {
        return SeriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        SeriesTitle = seriesTitle;
    }

    public int getSeriesShots() {
        return SeriesShots;
    }

    public void setSeriesShots(int seriesShots) {
        SeriesShots = seriesShots;
    }

    public boolean isInputSelectionTime() {
        return InputSelectionTime;
    }

    public void setInputSelectionTime(boolean inputSelectionTime) {
        InputSelectionTime = inputSelectionTime;
    }

    public boolean isInputSelectionPins() {
        return InputSelectionPins;
    }

    public void setInputSelectionPins(boolean inputSelectionPins) {
        InputSelectionPins = inputSelectionPins;
    }

    public boolean isInputSelectionX() {
        return InputSelectionX;
    }

    public void setInputSelectionX(boolean inputSelectionX) {
        InputSelectionX = inputSelectionX;
    }

    public boolean isInputSelection10() {
        return InputSelection10;
    }

    public void setInputSelection10(boolean inputSelection10) {
        InputSelection10 = inputSelection10;
    }

    public boolean isInputSelection9() {
        return InputSelection9;
    }

    public void setInputSelection9(boolean inputSelection9) {
        InputSelection9 = inputSelection9;
    }

    public boolean isInputSelection8() {
        return InputSelection8;
    }

    public void setInputSelection8(boolean inputSelection8) {
        InputSelection8 = inputSelection8;
    }

    public boolean isInputSelection7() {
        return InputSelection7;
    }

    public void setInputSelection7(boolean inputSelection7) {
        InputSelection7 = inputSelection7;
    }

    public boolean isInputSelection6() {
        return InputSelection6;
    }

    public void setInputSelection6(boolean inputSelection6) {
        InputSelection6 = inputSelection6;
    }

    public boolean isInputSelection5() {
        return InputSelection5;
    }

    public void setInputSelection5(boolean inputSelection5) {
        InputSelection5 = inputSelection5;
    }

    public boolean isInputSelection4() {
        return InputSelection4;
    }

    public void setInputSelection4(boolean inputSelection4) {
        InputSelection4 = inputSelection4;
    }

    public boolean isInputSelection3() {
        return InputSelection3;
    }

    public void setInputSelection3(boolean inputSelection3) {
        InputSelection3 = inputSelection3;
    }

    public boolean isInputSelection2() {
        return InputSelection2;
    }

    public void setInputSelection2(boolean inputSelection2) {
        InputSelection2 = inputSelection2;
    }

    public boolean isInputSelection1() {
        return InputSelection1;
    }

    public void setInputSelection1(boolean inputSelection1) {
        InputSelection1 = inputSelection1;
    }

    public boolean isInputSelection0() {
        return InputSelection0;
    }

    public void setInputSelection0(boolean inputSelection0) {
        InputSelection0 = inputSelection0;
    }

    public boolean isInputSelectionA() {
        return InputSelectionA;
    }

    public void setInputSelectionA(boolean inputSelectionA) {
        InputSelectionA = inputSelectionA;
    }

    public boolean isInputSelectionC() {
        return InputSelectionC;
    }

    public void setInputSelectionC(boolean inputSelectionC) {
        InputSelectionC = inputSelectionC;
    }

    public boolean isInputSelectionD() {
        return InputSelectionD;
    }

    public void setInputSelectionD(boolean inputSelectionD) {
        InputSelectionD = inputSelectionD;
    }

    public boolean isInputSelectionM() {
        return InputSelectionM;
    }

    public void setInputSelectionM(boolean inputSelectionM) {
        InputSelectionM = inputSelectionM;
    }

    public boolean isInputSelectionPROC() {
        return InputSelectionPROC;
    }

    public void setInputSelectionPROC(boolean inputSelectionPROC) {
        InputSelectionPROC = inputSelectionPROC;
    }

    public boolean isInputSelectionNS() {
        return InputSelectionNS;
    }

    public void setInputSelectionNS(boolean inputSelectionNS) {
        InputSelectionNS = inputSelectionNS;
    }

    public boolean isInputSelectionPOPPER() {
        return InputSelectionPOPPER;
    }

    public void setInputSelectionPOPPER(boolean inputSelectionPOPPER) {
        InputSelectionPOPPER = inputSelectionPOPPER;
    }
}
