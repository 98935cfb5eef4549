/*
 * Prints a fixed block-letter banner for the plugin to the log through RDQ's sendLoggerInfo,
 * coloured cyan with ANSI escape codes.
 */
package com.garnorel.rdq.Settings;

import com.diogonunes.jcolor.Ansi;
import com.diogonunes.jcolor.Attribute;
import com.garnorel.rdq.RDQ;

/**
 * Has no fields; each call builds the banner string anew, so any instance can be created, used
 * once and dropped.
 */
public class PluginLogo {

    /***
     * Sends the RDQ logo to the console.
     */
    public void sendLogo() {
        // Ansi.colorize wraps the whole text in one cyan escape sequence, so every line is
        // coloured alike; the two leading newlines start the art on its own line below the
        // logger's prefix.
        RDQ.getInstance().sendLoggerInfo(Ansi.colorize("\n" +
                "\n" +
                "RRRRRRRRRRRRRRRRR        DDDDDDDDDDDDD                  QQQQQQQQQ      \n" +
                "R::::::::::::::::R       D::::::::::::DDD             QQ:::::::::QQ    \n" +
                "R::::::RRRRRR:::::R      D:::::::::::::::DD         QQ:::::::::::::QQ  \n" +
                "RR:::::R     R:::::R     DDD:::::DDDDD:::::D       Q:::::::QQQ:::::::Q \n" +
                "  R::::R     R:::::R       D:::::D    D:::::D      Q::::::O   Q::::::Q \n" +
                "  R::::R     R:::::R       D:::::D     D:::::D     Q:::::O     Q:::::Q \n" +
                "  R::::RRRRRR:::::R        D:::::D     D:::::D     Q:::::O     Q:::::Q \n" +
                "  R:::::::::::::RR         D:::::D     D:::::D     Q:::::O     Q:::::Q \n" +
                "  R::::RRRRRR:::::R        D:::::D     D:::::D     Q:::::O     Q:::::Q \n" +
                "  R::::R     R:::::R       D:::::D     D:::::D     Q:::::O     Q:::::Q \n" +
                "  R::::R     R:::::R       D:::::D     D:::::D     Q:::::O  QQQQ:::::Q \n" +
                "  R::::R     R:::::R       D:::::D    D:::::D      Q::::::O Q::::::::Q \n" +
                "RR:::::R     R:::::R     DDD:::::DDDDD:::::D       Q:::::::QQ::::::::Q \n" +
                "R::::::R     R:::::R     D:::::::::::::::DD         QQ::::::::::::::Q  \n" +
                "R::::::R     R:::::R     D::::::::::::DDD             QQ:::::::::::Q   \n" +
                "RRRRRRRR     RRRRRRR     DDDDDDDDDDDDD                  QQQQQQQQ::::QQ \n" +
                "                                                                Q:::::Q\n" +
                "                                                                 QQQQQQ",
                Attribute.CYAN_TEXT()));
    }
}
