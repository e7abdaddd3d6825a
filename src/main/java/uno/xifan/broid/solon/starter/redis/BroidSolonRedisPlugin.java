/*
 * Solon plugin that on start has the context build BroidSolonRedisAutoConfiguration, after which a
 * CentralServiceClient bean is expected.
 */
package uno.xifan.broid.solon.starter.redis;

import org.noear.solon.core.AppContext;
import org.noear.solon.core.Plugin;

public class BroidSolonRedisPlugin implements Plugin {

    @Override
    public void start(AppContext context) {
        context.beanMake(BroidSolonRedisAutoConfiguration.class);
    }
}
