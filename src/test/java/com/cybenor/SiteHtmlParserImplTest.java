/*
 * Tests the parser on small pages holding a JSON object in a script line that assigns
 * window.UGAPP.store.page. Lists should map results entries to name, singer and songUrl, and
 * lyrics should turn wiki_tab content into HTML with highlighted chords. Missing data should give
 * an empty string.
 */
package com.cybenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;

public class SiteHtmlParserImplTest {

    private final SiteHtmlParser parser = new SiteHtmlParserImpl();

    private static String page( String json ){
        // The newlines put the assignment on a line of its own.
        return "<html><script>\nwindow.UGAPP.store.page = " + json + ";\n</script></html>";
    }

    private static final String LIST_PAGE = page( """
            {"data":{"results":[{"song_name":"One","artist_name":"Ann","tab_url":"http://localhost/1"},\
            {"song_name":"Two","artist_name":"Bob","tab_url":"http://localhost/2"}]}}""" );

    private static final String SONG_PAGE = page( """
            {"data":{"tab_view":{"wiki_tab":{"content":"[ch]Am[/ch] a;b\\n& < \\"q\\""}}}}""" );

    @Test
    public void parseSongListGivesNameSingerAndUrl(){
        JSONArray expected = new JSONArray( """
                [{"name":"One","singer":"Ann","songUrl":"http://localhost/1"},\
                {"name":"Two","singer":"Bob","songUrl":"http://localhost/2"}]""" );
        // similar compares JSON values regardless of key order, so the parser's field order does
        // not matter.
        assertTrue( expected.similar( new JSONArray( parser.parseSongList( LIST_PAGE ) ) ) );
    }

    @Test
    public void parseSongLyricEscapesAndMarksChords(){
        assertEquals( "<span ><font color='#47BFFF'>Am</font></span>&nbsp;a;b<br>&amp;&nbsp;&lt;&nbsp;&quot;q&quot;",
                parser.parseSongLyric( SONG_PAGE ) );
    }

    @Test
    public void missingLineOrDataGivesEmpty(){
        String plain = "<html><body>no script</body></html>";
        assertEquals( "", parser.parseSongList( plain ) );
        assertEquals( "", parser.parseSongLyric( plain ) );
        // Each page lacks the other's data path, so parsing it the wrong way must give empty.
        assertEquals( "", parser.parseSongLyric( LIST_PAGE ) );
        assertEquals( "", parser.parseSongList( SONG_PAGE ) );
    }

    @Test
    public void entryLackingFieldDropsWholeList(){
        // The second entry has no tab_url, and the test expects an empty string rather than a
        // partial list.
        String html = page( """
                {"data":{"results":[{"song_name":"One","artist_name":"Ann","tab_url":"u"},\
                {"song_name":"Two","artist_name":"Bob"}]}}""" );
        assertEquals( "", parser.parseSongList( html ) );
    }
}
