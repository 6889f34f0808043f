/*
 * Drives the channel SDK end to end against a local HTTP server that serves IrServer at
 * /open/m.php. The steps are categories, a city's providers, a page of that provider's channels,
 * channels by id, a day's programme guide, one programme's details and the system time. Each step
 * feeds the next with ids read from the previous reply.
 */
package com.alraren.sdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alraren.sdk.channel.model.Channel;
import com.alraren.sdk.channel.model.ChannelResult;
import com.alraren.sdk.channel.model.EPG;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.List;

import stubserver.IrServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JdshChannelImplTest {

    @Test
    public void providersOfACityThenChannelPagesAndProgrammes() throws Exception {
        // Port 0 lets the operating system pick a free port, which is read back below to build the
        // endpoint URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/open/m.php", new IrServer());
        server.start();
        try {
            JdshChannelInterface tv = new JdshChannelImpl(RuntimeEnvironment.getApplication(),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/open/m.php", "app", "dev");
            assertEquals("央视", tv.getListCategories().get(0).getName());
            int pid = tv.getListProvidersByCityName("上海").get(0).getPid();
            assertEquals(2, pid);
            // The provider id read from the city lookup goes back as a string, together with the
            // two int arguments 2 and 1.
            ChannelResult page = tv.getListChannelByProviderId(String.valueOf(pid), 2, 1);
            assertEquals(2, page.getTp());
            Channel channel = page.getResult().get(0);
            assertEquals("湖南卫视", channel.getName());
            assertEquals(2, tv.getChannelByCIds("1,5").size());
            List<EPG> epg = tv.getEPGByCIdAndDate("1", "2020-01-01");
            assertEquals("2020-01-01 19:00", epg.get(1).getPt());
            assertEquals(0, epg.get(1).getLive());
            assertEquals("晚间新闻", tv.getDetailByPid(String.valueOf(epg.get(1).getPid())).getDt());
            // Only the format of the server time is checked, because its value depends on the
            // clock.
            assertTrue(tv.getSystemInit().getTm().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        } finally {
            // The server stops with no delay inside finally, so a failed assertion never leaves
            // the port bound.
            server.stop(0);
        }
    }
}
