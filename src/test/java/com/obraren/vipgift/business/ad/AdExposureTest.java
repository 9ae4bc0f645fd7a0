/*
 * Checks that feed-ad exposure reporting sends one request per DspInfo to the URL flagged for the
 * common header, and that second-floor tracking constants build properties under their annotated
 * keys. A local HttpServer records each request as path plus body in a queue, which the test polls
 * with timeouts. The tracking part needs no server and runs after it stops.
 */
package com.obraren.vipgift.business.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.obraren.vipgift.business.ad.bean.DspInfo;
import com.obraren.vipgift.business.statistics.event.SecondFloorEventConstants;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 信息流广告的曝光只上报一次，只报带请求头的地址，上报体带 phead；二楼埋点按注解名生成属性
 */
@RunWith(RobolectricTestRunner.class)
public class AdExposureTest {

    @Test
    public void exposureIsReportedOnceWithTheCommonHeaderAndTrackingPropertiesUseTheAnnotatedNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // Each entry is the request path, a space, then the raw body, so one poll tells both which
        // URL was hit and what was sent.
        LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(out);
            }
            bodies.add(exchange.getRequestURI().getPath() + " " + out);
            // The reply body is an envelope with a result status of 1. It is the same for every
            // path.
            byte[] answer = "{\"result\":{\"status\":1}}".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            DspInfo dspInfo = new DspInfo();
            // Two models: "/show" with withphead 1 and "/skip" with 0. Only the first is expected
            // to be requested.
            dspInfo.setShowmodel(Arrays.asList(model(base + "/show", 1), model(base + "/skip", 0)));
            // Called twice with the same DspInfo, so the single request asserted below shows the
            // second call sends nothing.
            AdManager.expoSureStatics(app, dspInfo);
            AdManager.expoSureStatics(app, dspInfo);

            // Waits up to 10 s. If nothing arrives, first is null and the next line fails the
            // test.
            String first = bodies.poll(10, TimeUnit.SECONDS);
            assertTrue(first.startsWith("/show "));
            JSONObject body = new JSONObject(first.substring("/show ".length()));
            assertTrue(body.getJSONObject("data").has("phead"));
            // A further second of silence means neither "/skip" nor a repeated "/show" was
            // requested.
            assertEquals(null, bodies.poll(1, TimeUnit.SECONDS));
        } finally {
            // Stopped in finally so the port is released even when an assertion above fails.
            server.stop(0);
        }

        SecondFloorEventConstants constants = new SecondFloorEventConstants();
        constants.activity_state_order = SecondFloorEventConstants.CLICK_ICON_NUMBER;
        constants.activity_state = SecondFloorEventConstants.CLICK_ICON;
        // The order number and state set above are expected to come out as pop_id 5 and pop_title
        // "点击图标".
        JSONObject properties = constants.makeProperties();
        assertEquals(5, properties.getInt("pop_id"));
        assertEquals("点击图标", properties.getString("pop_title"));
    }

    private static DspInfo.StatisticsModel model(String url, int withPhead) {
        DspInfo.StatisticsModel model = new DspInfo.StatisticsModel();
        model.setUrl(url);
        model.setWithphead(withPhead);
        return model;
    }
}
