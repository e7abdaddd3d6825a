/*
 * Example entry point that boots Solon, then prints the CentralServiceClient bean, showing which
 * Redis client was chosen.
 */
package example;

import org.noear.solon.Solon;

import uno.xifan.broid.distributed.api.CentralServiceClient;

public class App {

    public static void main(String[] args) {
        Solon.start(App.class, args);
        System.out.println(Solon.context().getBean(CentralServiceClient.class));
    }
}
