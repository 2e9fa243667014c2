/*
 * Holds the integer codes for question types and subtypes, and the date and time patterns that the
 * survey screens compare against.
 */
package survey.ui;

public class SurveyConstants {
     public static int photoType=11;
     public static int videoType=12;
     public static int audioType=13;
     public static int matrixType=14;
     public static int rankingType=15;

     /**
      * Subtype codes overlap with type codes; for example, optionLetterE and photoType are both
      * 11, so a subtype must be checked only together with its type.
      */
     public static int choiceSingle=2,choiceMulti=3,scaleNumeric=4,scaleStar=5,
            scaleEmoji=6,optionLetterA=7,optionLetterB=8,optionLetterC=9,optionLetterD=10,
            optionLetterE=11;

     public static String dateTimeFormat="yyyy-MM-dd HH:mm:ss",dateFormat="yyyy-MM-dd",timeFormat="HH:mm:ss";
     public static String CalendarFormat=dateFormat;
     /**
      * Intro pages use type 1 and are the only type left unnumbered by the pager adapter.
      */
     public static int introType=1,scaleType=2,statementType=3,textType=4,checkboxType=5,dropdownType=6;
     public static int dateType=7,ratingType=8,sliderType=9,timeType=10;
     /** The pick questions share the codes of photo (user), video (location) and audio (department). */
     public static int PICK_USER=photoType,PICK_LOCATION=videoType,PICK_DEPARTMENT=audioType;
}
