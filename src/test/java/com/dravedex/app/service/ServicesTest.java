/*
 * Calls each service singleton directly with a Reply. Reply records whichever of success or fail
 * arrives and sets done, and await polls on that flag. Several tests point a service at an HTML
 * page instead of a JSON endpoint and check the failure code: ExpressService and GoodService
 * report the integer 201, while LoginService and ConfigService report the string "1". The last
 * test runs a local HttpServer to capture the share-image request's query string.
 */
package com.dravedex.app.service;

import android.net.Uri;

import com.dravedex.app.AppTestCase;
import com.dravedex.base.Url;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The services' replies to their callers, against the backend stand-in. */
public class ServicesTest extends AppTestCase {

    private static final String HTML = BASE + "/wap/bdq-privacy.html";

    /** Keeps what the service reported. */
    private static class Reply implements ServiceCallBack {
        /**
         * These fields are volatile because the callback and the polling test may run on different
         * threads.
         */
        volatile HashMap ok, failed;
        /**
         * done is written after the data. Since both fields are volatile, a reader that sees done
         * as true also sees ok or failed.
         */
        volatile boolean done;

        @Override
        public void success(HashMap data) {
            ok = data;
            done = true;
        }

        @Override
        public void fail(HashMap data) {
            failed = data;
            done = true;
        }
    }

    private static Reply await(Reply reply) {
        waitUntil(() -> reply.done);
        return reply;
    }

    @Test
    public void aFailureKeepsTheServersReplyAfterItsToast() {
        Reply reply = new Reply();
        ExpressService.getInstance(app()).getPersonExpress("XX0000000000000", reply);
        await(reply);
        waitForToast("未查询到该运单");
        // The failure map keeps the server's msg, the same text that was toasted.
        assertEquals("未查询到该运单", reply.failed.get("msg"));
    }

    @Test
    public void parcelDetailsComeByThePage() {
        Reply reply = new Reply();
        ExpressService.getInstance(app()).getDataDetails(MOBILE, "yz1001", "1", 2, 1, reply);
        HashMap data = (HashMap) await(reply).ok.get("data");
        // The first list entry of the requested page is the ZT7500000000003 parcel, read from data
        // then list.
        assertEquals("ZT7500000000003", ((HashMap) ((List) data.get("list")).get(0)).get("ticket_no"));
    }

    @Test
    public void aGetAnsweredWithAPageFails() {
        Reply reply = new Reply();
        ExpressService.getInstance(app()).callGet(HTML, new HashMap<>(), reply);
        // assertEquals(Object, Object) boxes 201 as an Integer, so this passes only if the map
        // holds an Integer, not a string.
        assertEquals(201, await(reply).failed.get("code"));
    }

    @Test
    public void aQuietTokenCallAnsweredWithAPageFails() {
        Reply reply = new Reply();
        GoodService.getInstance(app()).callAsTokenNoToast(HTML, new HashMap<>(), reply);
        assertEquals(201, await(reply).failed.get("code"));
    }

    @Test
    public void aGuideAnsweredWithAPageFails() {
        Reply reply = new Reply();
        LoginService.getInstance(app()).requestNetData(HTML, new HashMap<>(), reply);
        // Here the code is the string "1", unlike the integer 201 from the other services.
        assertEquals("1", await(reply).failed.get("code"));
    }

    @Test
    public void aConfigAnsweredWithAPageFails() {
        Reply reply = new Reply();
        ConfigService.getInstance(app()).callBackAll(HTML, new HashMap<>(), reply);
        assertEquals("1", await(reply).failed.get("code"));
    }

    @Test
    public void theShareImageGetsTheWholeTitle() throws Exception {
        String[] query = new String[1];
        // Port 0 lets the system pick a free port. The handler keeps the raw query and answers one
        // byte.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            query[0] = ex.getRequestURI().getRawQuery();
            ex.sendResponseHeaders(200, 1);
            ex.getResponseBody().write('x');
            ex.close();
        });
        server.start();
        // SHARE_IAMGE is a field on the shared Url singleton. It is restored in finally so later
        // tests keep the real address even if the wait fails.
        String saved = Url.getInstance().SHARE_IAMGE;
        Url.getInstance().SHARE_IAMGE = "http://127.0.0.1:" + server.getAddress().getPort() + "/share";
        boolean[] done = new boolean[1];
        try {
            // The title holds &, =, #, a space and a non-ASCII character. It comes back whole from
            // the query only if the request percent-encoded it.
            GoodService.getInstance(app()).getShareImage("1", "u", "1", "A&B=C#1 好", "t", "1", "2", "3", "10001",
                    bitmap -> done[0] = true);
            waitUntil(() -> done[0]);
        } finally {
            Url.getInstance().SHARE_IAMGE = saved;
            server.stop(0);
        }
        // Prefixing "?" lets Uri parse the raw query and decode the title parameter.
        assertEquals("A&B=C#1 好", Uri.parse("?" + query[0]).getQueryParameter("title"));
    }
}
