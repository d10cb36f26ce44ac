/*
 * Pulls the JSON assigned to window.UGAPP.store.page out of a page's HTML and turns it into either
 * a compact song list or chord-highlighted lyric HTML. Both methods share one pattern, use the
 * first match's captured text, and return an empty string when nothing matches or any JSON lookup
 * throws.
 */
package com.cybenor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteHtmlParserImpl implements SiteHtmlParser{

    /**
     * Without the DOTALL flag the greedy group stays on the matched line and runs to that line's
     * last semicolon.
     */
    final Pattern responseJsonPattern = Pattern.compile("window.UGAPP.store.page =(.*);");

    @Override
    public String parseSongList(String html) {
        Matcher matcher = responseJsonPattern.matcher(html);
        if ( !matcher.find() ){
            return "";
        }
        String fullJson = matcher.group(1);

        try {
            JSONObject responseJsonObj = new JSONObject( fullJson );
            JSONArray songListJsonArray = responseJsonObj.getJSONObject("data").getJSONArray("results");

            JSONArray resultJsonArray = new JSONArray();
            for ( int i = 0; i < songListJsonArray.length(); ++i ){
                JSONObject rawSongObject = songListJsonArray.getJSONObject(i);
                JSONObject convertedSongObject = new JSONObject();

                // A result missing any of these keys throws JSONException, so the whole list is
                // dropped and "" is returned.
                convertedSongObject.put( "name", rawSongObject.getString("song_name") );
                convertedSongObject.put( "singer", rawSongObject.getString("artist_name") );
                convertedSongObject.put( "songUrl", rawSongObject.getString("tab_url") );
                resultJsonArray.put( convertedSongObject );
            }
            return resultJsonArray.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public String parseSongLyric( String html ){
        Matcher matcher = responseJsonPattern.matcher(html);
        if ( !matcher.find() ){
            return "";
        }

        String json = matcher.group(1);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String lyric = jsonObject.getJSONObject("data")
                    .getJSONObject("tab_view")
                    .getJSONObject("wiki_tab")
                    .getString("content");
            // Escaping runs first so that the markup inserted below is not itself escaped; the
            // [ch] markers contain no escaped characters and survive.
            lyric = escapeHtml( lyric );
            // This must come before the span replacement, or the space in "<span >" would become
            // &nbsp;.
            lyric = lyric.replace( " ", "&nbsp;" );
            lyric = lyric.replace( "\n", "<br>" );
            // For example, "[ch]Am[/ch]" becomes "<span ><font color='#47BFFF'>Am</font></span>".
            lyric = lyric.replace("[ch]", "<span ><font color='#47BFFF'>");
            lyric = lyric.replace("[/ch]", "</font></span>");

            return lyric;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String escapeHtml( String text ){
        // "&" must be replaced first; otherwise the "&" in "&lt;" and the other entities would
        // become "&amp;lt;".
        return text.replace( "&", "&amp;" )
                .replace( "<", "&lt;" )
                .replace( ">", "&gt;" )
                .replace( "\"", "&quot;" )
                .replace( "'", "&#39;" );
    }
}
