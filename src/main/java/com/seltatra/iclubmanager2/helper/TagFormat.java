/*
 * Fills {NAME} placeholders in a template: with stores each tag as an escaped regex, and format
 * replaces them in insertion order; for example, from("Hi {N}").with("N", "Ana").format() gives Hi
 * Ana.
 */
package com.seltatra.iclubmanager2.helper;

import java.util.LinkedHashMap;
import java.util.Map;

public class TagFormat {
    private final Map<String, Object> tags;
    private final String format;

    //{TAGNAME}
    public static TagFormat from(String format) {
        return new TagFormat(format);
    }

    private TagFormat(String format) {
        tags = new LinkedHashMap<>();
        this.format = format;
    }

    public TagFormat with(String key, Object value) {
        key = "\\{" + key + "\\}";
        tags.put(key, value);
        return this;
    }

    public String format() {
        String result = format;
        for (Map.Entry<String, Object> tag : tags.entrySet()) {
            // Values go through replaceAll, so a $ or \ in a value is read as a replacement
            // escape; any exception, including one from a null value, is printed and that tag
            // stays unreplaced.
            try {
                if (tag.getValue().toString() != null)
                    result = result.replaceAll(tag.getKey(), tag.getValue().toString());
                else
                    result = result.replaceAll(tag.getKey(), "");
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return result;
    }
}
