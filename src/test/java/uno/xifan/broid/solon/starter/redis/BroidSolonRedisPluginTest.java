/*
 * Checks how the plugin picks a client from broid.redis.* properties: each case starts the plugin
 * on a bare AppContext and checks the bean or the root exception. Jedis is the default and lettuce
 * is accepted, while redisson and wrongly cased names are refused. Several cases need a live Redis
 * server.
 */
package uno.xifan.broid.solon.starter.redis;

import java.lang.reflect.Field;
import java.net.ConnectException;

import org.junit.Test;
import redis.clients.jedis.JedisPool;

import org.noear.solon.Utils;
import org.noear.solon.core.AppContext;
import org.noear.solon.core.Props;

import uno.xifan.broid.distributed.api.CentralServiceClient;
import uno.xifan.broid.distributed.redis.jedis.JedisCentralServiceClient;
import uno.xifan.broid.distributed.redis.lettuce.LettuceCentralServiceClient;

import static org.junit.Assert.*;

public class BroidSolonRedisPluginTest {

    /**
     * Unwinds the thrown exception to its deepest cause, so tests can expect ConnectException or
     * UnsupportedOperationException rather than any wrapping exception.
     */
    private static CentralServiceClient start(String settings) throws Throwable {
        AppContext context = new AppContext(new Props(Utils.buildProperties(settings)));
        try {
            new BroidSolonRedisPlugin().start(context);
        } catch (Throwable e) {
            while (e.getCause() != null) {
                e = e.getCause();
            }
            throw e;
        }
        return context.getBean(CentralServiceClient.class);
    }

    @Test
    public void jedisIsTheDefault() throws Throwable {
        Field pool = JedisCentralServiceClient.class.getDeclaredField("pool");
        pool.setAccessible(true);
        // Opens a real connection and checks that the server's client info reports db=3, proving
        // the database property reached the pool.
        assertTrue(((JedisPool) pool.get(start("broid.redis.database=3"))).getResource().clientInfo().contains(" db=3 "));
    }

    @Test
    public void lettuceConnects() throws Throwable {
        assertTrue(start("broid.redis.client=lettuce") instanceof LettuceCentralServiceClient);
    }

    @Test(expected = ConnectException.class)
    public void lettuceFailsWhereNothingListens() throws Throwable {
        // Port 1 normally has no listener, so the connection made during start fails.
        start("broid.redis.client=lettuce\nbroid.redis.port=1");
    }

    @Test(expected = UnsupportedOperationException.class)
    public void redissonIsRefused() throws Throwable {
        start("broid.redis.client=redisson");
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownClientIsRefused() throws Throwable {
        // Matching is case-sensitive, so "Jedis" with a capital J is rejected.
        start("broid.redis.client=Jedis");
    }
}
