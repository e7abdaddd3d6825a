package uno.xifan.broid.solon.starter.redis;

import java.io.StringReader;
import java.net.ConnectException;

import org.junit.Test;

import org.noear.solon.core.AppContext;
import org.noear.solon.core.Props;

import uno.xifan.broid.distributed.api.CentralServiceClient;
import uno.xifan.broid.distributed.redis.jedis.JedisCentralServiceClient;
import uno.xifan.broid.distributed.redis.lettuce.LettuceCentralServiceClient;

import static org.junit.Assert.*;

public class BroidSolonRedisPluginTest {

    // A failed start throws its root cause
    private static CentralServiceClient start(String settings) throws Throwable {
        Props props = new Props();
        props.load(new StringReader(settings));
        AppContext context = new AppContext(props);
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
        assertTrue(start("broid.redis.host=localhost") instanceof JedisCentralServiceClient);
    }

    @Test
    public void lettuceConnects() throws Throwable {
        assertTrue(start("broid.redis.client=lettuce") instanceof LettuceCentralServiceClient);
    }

    @Test(expected = ConnectException.class)
    public void lettuceFailsWhereNothingListens() throws Throwable {
        start("broid.redis.client=lettuce\nbroid.redis.port=1");
    }

    @Test(expected = UnsupportedOperationException.class)
    public void redissonIsRefused() throws Throwable {
        start("broid.redis.client=redisson");
    }

    @Test
    public void unknownClientIsRefused() {
        Throwable e = assertThrows(IllegalArgumentException.class, () -> start("broid.redis.client=Jedis"));
        assertEquals("Unsupported Redis client: Jedis", e.getMessage());
    }
}
