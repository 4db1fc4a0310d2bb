/*
 * Feeds inline JSON documents to FramesParser and PacksParser and checks what their listeners
 * receive. The shared listener writes into the frames and error fields, and each test reads those
 * fields straight after the parser's constructor returns, so the tests expect the listener to be
 * called before the constructor ends. JUnit builds a new instance for every test, so the fields
 * start null each time.
 */
package net.norbevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.model.Pack;
import app.model.QuadText;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backend's JSON documents through the parsers and their listeners. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
    private List<QuadText> frames;
    private List<Pack> packs;
    private String error;

    private final FramesParser.FramesListener framesListener = new FramesParser.FramesListener() {
        @Override
        public void onParsed(List<QuadText> data) {
            frames = data;
        }

        @Override
        public void onError(String message) {
            error = message;
        }
    };

    @Test
    public void goodDocumentGivesItsItemsWithThePrefix() throws Exception {
        new FramesParser(new JSONObject("{imageUrl:'http://h/img/', nextPage:'p2.json',"
                + " frames:[{name:'Suit', image:'s.png', type:'2'}, {name:'Plain'}]}"), framesListener);
        assertNull(error);
        assertEquals(2, frames.size());
        assertEquals("Suit", frames.get(0).name);
        assertEquals("http://h/img/s.png", frames.get(0).getImageUrl());
        assertEquals("2", frames.get(0).getType());
        // nextPage gets the same prefix and is read here from the second frame; that frame has no
        // image, so its image URL is null.
        assertEquals("http://h/img/p2.json", frames.get(1).nextPageUrl);
        assertNull(frames.get(1).getImageUrl());
    }

    @Test
    public void missingRequiredFieldGoesToOnError() throws Exception {
        new FramesParser(new JSONObject("{imageUrl:'http://h/img/'}"), framesListener);
        // With no frames array, onError is reached and onParsed never runs, so frames keeps its
        // null.
        assertNull(frames);
        assertNotNull(error);
    }

    @Test
    public void oldHostIsRewrittenInThePrefix() throws Exception {
        new PacksParser(new JSONObject("{imageUrl:'http://old-cdn.example/packs/',"
                + " categories:[{name:'Pack', image:'p.png', id:'2011'}]}"), new PacksParser.PacksListener() {
            @Override
            public void onParsed(List<Pack> data) {
                packs = data;
            }

            @Override
            public void onError(String message) {
                error = message;
            }
        });
        // The old-cdn.example host in the prefix comes out as cdn.example before 'p.png' is
        // appended.
        assertEquals("http://cdn.example/packs/p.png", packs.get(0).getImageUrl());
        assertEquals("2011", packs.get(0).getId());
    }
}
