/*
 * Pulls image sources out of HTML text with a single regular expression instead of a parser.
 */
package com.dravedex.base;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlViewFromt {
    /**
     * Matches quoted or bare src values and stops at a quote, whitespace or >; for example, <IMG
     * class=a src='x.png'> yields x.png.
     */
    private static final Pattern IMG_SRC = Pattern.compile(
            "<img\\b[^>]*?\\bsrc\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * The src attributes of the <img> tags in the html, in order.
     */
    public static List<String> getImgSrc(String html) {
        List<String> list = new ArrayList<>();
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }
}
