/*
 * Holds shared display constants for the screens, namely borders, colours and icon resource paths,
 * and maps a numeric word-type code to its label.
 */
package com.ralrivik.mainscreens;

import java.awt.Color;

public class LookupSheet {

    /**
     * A yellow two-pixel rounded line inside an etched edge; LEVEL_NEW_TODAY is the etched edge
     * alone.
     */
    public static javax.swing.border.Border LEVEL_TESTED_TODAY
            = javax.swing.BorderFactory.createCompoundBorder(
                    javax.swing.BorderFactory.createEtchedBorder(),
                    new javax.swing.border.LineBorder(new Color(255, 255, 51), 2, true));
    
    public static javax.swing.border.Border LEVEL_NEW_TODAY =
            javax.swing.BorderFactory.createEtchedBorder();
    
    public static Color COLOR_IRREG = new Color(255, 102, 102);
    
    public static Color COLOR_MAIN_BACKGROUND = new Color(220, 250, 220);
    public static Color COLOR_MAIN_BACKGROUND_DARK = new Color(204, 232, 204);
    public static Color COLOR_TABLE_ACTIVE_WORDS = new Color(219, 255, 219);
    public static Color COLOR_TABLE_NEW_WORDS = new Color(237, 221, 237);
    
    /**
     * Classpath resource paths, meant for getResource in the way LevelUpConfirmation loads its
     * icon.
     */
    public static String HINT_ICON_LIGHTBULB = "/com/ralrivik/resources/labelLightBulb.png";
    public static String HINT_ICON_CONGRATS = "/com/ralrivik/resources/labelCongrats.png";
    
    /**
     * Parses value as a decimal integer and returns the matching label: "2" gives "adj" and "9"
     * gives "personal pronoun". Codes outside 0 to 13 return the empty string, and a null or
     * non-numeric value throws NumberFormatException from Integer.parseInt.
     */
    public static String type(String value) {

        String type = "";
        
        switch (Integer.parseInt(value)) {

            case 0:
                type = "verb";
                break;
            case 1:
                type = "noun";
                break;
            case 2:
                type = "adj";
                break;
            case 3:
                type = "adv";
                break;
            case 4:
                type = "phrase";
                break;
            case 5:
                type = "prep";
                break;
            case 6:
                type = "conj";
                break;
            case 7:
                type = "indef pronoun";
                break;
            case 8:
                type = "relative pronoun";
                break;
            case 9:
                type = "personal pronoun";
                break;
            case 10:
                type = "alphabet";
                break;
            case 11:
                type = "number";
                break;
            case 12:
                type = "quesion word";
                break;
            case 13:
                type = "other";
                break;
        }
        return type;
    }
}
