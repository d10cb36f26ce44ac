/*
 * Reads the HTML file named by the first argument and prints what the parser pulls out of it,
 * first as a song list, then as a lyric.
 */
import java.nio.file.Files;
import java.nio.file.Path;

import com.cybenor.SiteHtmlParser;
import com.cybenor.SiteHtmlParserImpl;

public class Example {
    public static void main( String[] args ) throws Exception {
        String html = Files.readString( Path.of( args[0] ) );
        SiteHtmlParser parser = new SiteHtmlParserImpl();
        System.out.println( "list: " + parser.parseSongList( html ) );
        System.out.println( "lyric: " + parser.parseSongLyric( html ) );
    }
}
