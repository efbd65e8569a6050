/*
 * Maps the dimension resource ids for text sizes onto fields. Almost every size comes as a pair, a
 * plain one and a Church one, so a caller can pick the size for the alphabet in use. The fields
 * are blank finals filled in the static block rather than constants, so code using them reads each
 * resource id at run time. A size added here needs its field, its Church twin and both assignments
 * in the block, or the class will not compile.
 */
package com.zenlelor.android.orthodox_calendar_ui;

public final class Dimens {
    /**
     * Fields come in pairs, the plain size first and its Church twin after it. Each twin reads its
     * own dimension resource, so the two sizes can differ.
     */
    public static final int buttonText;
    public static final int buttonTextChurch;
    public static final int extraButtonText;
    public static final int extraButtonTextChurch;
    public static final int titleText;
    public static final int titleTextChurch;
    public static final int dateText;
    public static final int dateTextChurch;
    public static final int secondDateText;
    public static final int secondDateTextChurch;
    public static final int descriptionText;
    public static final int descriptionTextChurch;
    public static final int quoteText;
    public static final int quoteTextChurch;

    public static final int dayTitleSize;
    public static final int dayTitleSizeChurch;
    public static final int dayDateSize;
    public static final int dayDateSizeChurch;
    public static final int fastingSize;
    public static final int fastingSizeChurch;

    public static final int eventTitleSize;
    public static final int eventTitleSizeChurch;
    public static final int eventSubtitleSize;
    public static final int eventSubtitleSizeChurch;
    public static final int htmlTextSize;
    public static final int htmlTextSizeChurch;

    public static final int feastTitleSize;
    public static final int feastTitleSizeChurch;
    public static final int feastSubtitleSize;
    public static final int feastSubtitleSizeChurch;
    public static final int feastTextSize;
    public static final int feastTextSizeChurch;

    public static final int titleSizeLatin;
    public static final int titleSizeChurch;
    public static final int bodySizeLatin;
    public static final int bodySizeChurch;

    static {
        buttonText = R.dimen.buttonText;
        buttonTextChurch = R.dimen.buttonTextChurch;
        extraButtonText = R.dimen.extraButtonText;
        extraButtonTextChurch = R.dimen.extraButtonTextChurch;
        titleText = R.dimen.titleText;
        titleTextChurch = R.dimen.titleTextChurch;
        dateText = R.dimen.dateText;
        dateTextChurch = R.dimen.dateTextChurch;
        secondDateText = R.dimen.secondDateText;
        secondDateTextChurch = R.dimen.secondDateTextChurch;
        descriptionText = R.dimen.descriptionText;
        descriptionTextChurch = R.dimen.descriptionTextChurch;
        quoteText = R.dimen.quoteText;
        quoteTextChurch = R.dimen.quoteTextChurch;

        dayTitleSize = R.dimen.dayTitleSize;
        dayTitleSizeChurch = R.dimen.dayTitleSizeChurch;
        dayDateSize = R.dimen.dayDateSize;
        dayDateSizeChurch = R.dimen.dayDateSizeChurch;
        fastingSize = R.dimen.fastingSize;
        fastingSizeChurch = R.dimen.fastingSizeChurch;

        eventTitleSize = R.dimen.eventTitleSize;
        eventTitleSizeChurch = R.dimen.eventTitleSizeChurch;
        eventSubtitleSize = R.dimen.eventSubtitleSize;
        eventSubtitleSizeChurch = R.dimen.eventSubtitleSizeChurch;
        htmlTextSize = R.dimen.htmlTextSize;
        htmlTextSizeChurch = R.dimen.htmlTextSizeChurch;

        // The feast sizes read resources named unlike their fields: saint title, subtitle and
        // reader text. Renaming a field here leaves the resource it reads unchanged.
        feastTitleSize = R.dimen.saint_title_text_size;
        feastTitleSizeChurch = R.dimen.saint_title_text_size_ch;
        feastSubtitleSize = R.dimen.subtitle_text_size;
        feastSubtitleSizeChurch = R.dimen.subtitle_text_size_ch;
        feastTextSize = R.dimen.reader_text_size;
        feastTextSizeChurch = R.dimen.reader_text_size_ch;

        // In this group the plain variant is called Latin, but it pairs with its Church twin just
        // as the sizes above do.
        titleSizeLatin = R.dimen.title_size;
        titleSizeChurch = R.dimen.title_size_church;
        bodySizeLatin = R.dimen.body_size;
        bodySizeChurch = R.dimen.body_size_church;
    }
}
