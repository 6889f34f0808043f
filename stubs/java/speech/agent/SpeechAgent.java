/*
 * Stand-in for the cloud speech agent's understanding service (semantic answers, skills,
 * translation), which can't be had here. VoiceService hands it each question; it answers from the
 * question's own words: the time and date, device on/off wording, player commands and translation
 * between the chosen languages with a small glossary.
 */
package speech.agent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechAgent {

    /** Player commands an answer can carry. */
    public static final String PLAY = "play";
    public static final String PAUSE = "pause";
    public static final String NEXT = "next";
    public static final String PREVIOUS = "previous";

    /** Column order of GLOSSARY. */
    private static final String[] LANGUAGES = {"en", "cn", "ja", "ko", "fr", "es", "ru"};
    private static final String[][] GLOSSARY = {
            {"hello", "你好", "こんにちは", "안녕하세요", "bonjour", "hola", "привет"},
            {"thank you", "谢谢", "ありがとう", "감사합니다", "merci", "gracias", "спасибо"},
            {"goodbye", "再见", "さようなら", "안녕히 가세요", "au revoir", "adiós", "до свидания"},
            {"yes", "是", "はい", "네", "oui", "sí", "да"},
            {"good night", "晚安", "おやすみなさい", "안녕히 주무세요", "bonne nuit", "buenas noches", "спокойной ночи"},
    };
    /** Spaces and punctuation at either end of a question or phrase. */
    private static final String ENDS = "^[\\s，。？！、,.?!：:“”\"]+|[\\s，。？！、,.?!：:“”\"]+$";
    private static final Pattern DEVICE = Pattern.compile("(打开|开启|关闭|关掉|关上)(.+)");
    private static final Pattern PLAY_ITEMS = Pattern.compile("(?:播放|我想听|放一首|放首)(.*)");

    public static class Media {
        public final String title;
        public final String url;

        Media(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }

    public static class Answer {
        public final String text;
        /** One of the player commands, or null. */
        public final String command;
        /** Items to play for PLAY; empty to resume what was playing. */
        public final List<Media> media;

        Answer(String text, String command, List<Media> media) {
            this.text = text;
            this.command = command;
            this.media = media;
        }

        Answer(String text) {
            this(text, null, Collections.<Media>emptyList());
        }
    }

    /**
     * Answers one question; a translation request goes from the language code transFrom to
     * transTo (en, cn, ja, ko, fr, es, ru).
     */
    public Answer ask(String question, String transFrom, String transTo) {
        String q = question.replaceAll(ENDS, "");
        if (q.contains("翻译")) {
            return new Answer(translate(q.replace("翻译", "").replace("一下", "").replaceAll(ENDS, ""), transFrom, transTo));
        }
        if (q.contains("暂停") || q.contains("停止播放")) {
            return new Answer("已暂停", PAUSE, Collections.<Media>emptyList());
        }
        if (q.contains("继续播放")) {
            return new Answer("继续播放", PLAY, Collections.<Media>emptyList());
        }
        if (q.contains("下一首") || q.contains("下一个")) {
            return new Answer("播放下一首", NEXT, Collections.<Media>emptyList());
        }
        if (q.contains("上一首") || q.contains("上一个")) {
            return new Answer("播放上一首", PREVIOUS, Collections.<Media>emptyList());
        }
        Matcher play = PLAY_ITEMS.matcher(q);
        if (play.find()) {
            List<Media> media = new ArrayList<>();
            for (String title : play.group(1).split("和|、|,|，")) {
                if (!title.trim().isEmpty()) {
                    media.add(new Media(title.trim(), mediaUrl(title.trim())));
                }
            }
            if (media.isEmpty()) {
                media.add(new Media("音乐", mediaUrl("音乐")));
            }
            return new Answer("正在为你播放" + media.get(0).title, PLAY, media);
        }
        if (q.contains("几点") || q.contains("时间")) {
            return new Answer(new SimpleDateFormat("现在是H点mm分", Locale.CHINA).format(new Date()));
        }
        if (q.contains("几号") || q.contains("日期") || q.contains("星期几")) {
            return new Answer(new SimpleDateFormat("今天是yyyy年M月d日，EEEE", Locale.CHINA).format(new Date()));
        }
        Matcher device = DEVICE.matcher(q);
        if (device.find()) {
            return new Answer("好的，" + device.group(1) + device.group(2));
        }
        if (q.startsWith("你好") || q.startsWith("您好")) {
            return new Answer("你好，有什么可以帮你？");
        }
        return new Answer("我还不知道怎么回答“" + q + "”");
    }

    private static String translate(String text, String from, String to) {
        int src = indexOf(from);
        int dst = indexOf(to);
        for (String[] row : GLOSSARY) {
            if (src >= 0 && dst >= 0 && row[src].equalsIgnoreCase(text)) {
                return row[dst];
            }
        }
        return "无法把“" + text + "”从" + from + "翻译成" + to;
    }

    private static int indexOf(String language) {
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(language)) {
                return i;
            }
        }
        return -1;
    }

    private static String mediaUrl(String title) {
        try {
            return System.getProperty("smarthome.media.url", "http://localhost/media/") + URLEncoder.encode(title, "UTF-8") + ".wav";
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
