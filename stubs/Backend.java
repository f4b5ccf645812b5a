/*
 * Stub backend: a small working replacement, on this machine, of the recharge backend under
 * https://www.merchant.example/androidapp/ and of the operator lookup at
 * https://www.operatorlookup.example/androidapp/get-operator.php, which can't be had here.
 * It serves HTTPS on the loopback address, port 443 (root needed), for both host names
 * (stubs/hosts points them here), with a self-signed certificate that keytool makes into the
 * trust store file that the app's JVM trusts (javax.net.ssl.trustStore). It keeps accounts
 * (seeded from stubs/accounts.txt) and orders in memory and answers AsyncLoader's multipart posts
 * with the replies the app reads. No payment gateway is rebuilt.
 * The tests and the start run it inside their JVM (StubListener); alone, from the project's root:
 *   java -Djavax.net.ssl.trustStore=target/stub.p12 -Djavax.net.ssl.trustStorePassword=changeit stubs/Backend.java
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    static class Account {
        String password;
        int balance;
        String device; // the device id of the last login
    }

    static class Order {
        int id, amount;
        String user, date, description;
        boolean paid;
    }

    // Leading digits of a mobile number and the operator (an entry of mobileoperatorlist) they belong to.
    static final String[][] OPERATORS = {
        {"98", "Airtel"}, {"99", "Vodafone"}, {"97", "Idea"}, {"94", "BSNL"}, {"93", "Reliance"}, {"90", "Tata Docomo"}};

    static HttpsServer server;

    final Map<String, Account> accounts = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws Exception {
        start();
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        String store = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        if (!new File(store).exists()) {
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            int exit = new ProcessBuilder(keytool, "-genkeypair", "-keystore", store, "-storetype", "PKCS12",
                    "-storepass", new String(password), "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=www.merchant.example",
                    "-ext", "SAN=dns:www.merchant.example,dns:www.operatorlookup.example,dns:localhost")
                    .inheritIO().start().waitFor();
            if (exit != 0) {
                throw new IOException("keytool failed: " + exit);
            }
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File(store), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        // Loads the JDK's TLS tables now: once Robolectric puts Conscrypt first, they fail to load.
        ssl.createSSLEngine();
        Backend backend = new Backend();
        for (String line : Files.readAllLines(new File("stubs/accounts.txt").toPath())) {
            String[] f = line.trim().split("\\s+");
            if (f.length == 3 && !f[0].startsWith("#")) {
                backend.account(f[0], f[1], Integer.parseInt(f[2]));
            }
        }
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/androidapp/", backend::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    Account account(String user, String password, int balance) {
        Account a = new Account();
        a.password = password;
        a.balance = balance;
        accounts.put(user, a);
        return a;
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        Map<String, String> f = "GET".equals(ex.getRequestMethod()) ? query(ex.getRequestURI().getRawQuery()) : multipart(ex);
        String reply;
        synchronized (this) {
            reply = answer(name, f);
        }
        byte[] body = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    String answer(String name, Map<String, String> f) {
        String device = f.get("sendsessioncumimei");
        switch (name) {
            case "get-operator":
                for (String[] op : OPERATORS) {
                    if (String.valueOf(f.get("number")).startsWith(op[0])) {
                        return op[1];
                    }
                }
                return "";
            case "checklogin": {
                Account a = accounts.get(f.get("username"));
                if (a == null || !a.password.equals(f.get("userpasswd"))) {
                    return "no-Invalid login details";
                }
                a.device = device;
                return "success-Logged in";
            }
            case "registeruser": {
                String user = f.getOrDefault("username", ""), password = f.getOrDefault("userpasswd", "");
                if (user.isEmpty() || password.isEmpty()) {
                    return "no-Enter login ID and password";
                }
                if (accounts.containsKey(user)) {
                    return "no-Login ID already taken";
                }
                account(user, password, 0).device = device;
                return "success-Registered";
            }
            case "newpassword": {
                Account a = accounts.get(f.get("username"));
                if (a == null) {
                    return "no-Login ID not found";
                }
                a.password = String.format("%06d", random.nextInt(1000000));
                return "success-Your new password is " + a.password;
            }
        }
        // The other requests carry the saved login as user---password.
        String[] login = String.valueOf(f.get("usernamepasswordcombine")).split("---", 2);
        String user = login[0];
        Account a = accounts.get(user);
        if (a == null || login.length < 2 || !a.password.equals(login[1])) {
            return name.equals("placeorder") ? "no-loginerror" : "no-Login details incorrect";
        }
        if (a.device != null && !a.device.equals(device)) {
            return "no-logoutnow";
        }
        switch (name) {
            case "changepassword": {
                if (!a.password.equals(f.get("OldPasWD"))) {
                    return "no-Old password incorrect";
                }
                if (f.getOrDefault("newPasWD", "").isEmpty()) {
                    return "no-Enter a new password";
                }
                a.password = f.get("newPasWD");
                return "success-Password changed";
            }
            case "cashbalance":
                return "success-" + a.balance;
            case "placeorder": {
                String number = f.getOrDefault("number", ""), amount = f.getOrDefault("amount", "");
                if (number.isEmpty()) {
                    return "no-Enter the number to recharge";
                }
                if (!amount.matches("[1-9][0-9]{0,5}")) {
                    return "no-Enter the amount in whole rupees";
                }
                Order o = new Order();
                o.id = orders.size() + 1;
                o.user = user;
                o.amount = Integer.parseInt(amount);
                o.date = LocalDate.now().toString();
                // | and ; separate the fields and orders of the orders reply
                o.description = (f.get("RechargeType") + " " + f.get("operator") + " " + number).replaceAll("[|;]", " ");
                orders.add(o);
                return "success-" + o.id + "-" + a.balance + "-" + o.amount;
            }
            case "checkout": {
                Order o = null;
                for (Order each : orders) {
                    if (String.valueOf(each.id).equals(f.get("Merchant_Param")) && each.user.equals(user)) {
                        o = each;
                    }
                }
                if (o == null) {
                    return "no-Order not found";
                }
                if (o.paid) {
                    return "no-Order already paid";
                }
                if (a.balance < o.amount) {
                    return "no-Not enough cash balance";
                }
                a.balance -= o.amount;
                o.paid = true;
                return "success-Order " + o.id + " paid";
            }
            case "orders": {
                // success-<order>;<order>;... with an order's fields as number|date|description|amount
                StringJoiner list = new StringJoiner(";", "success-", "");
                for (Order o : orders) {
                    if (o.user.equals(user)) {
                        list.add(o.id + "|" + o.date + "|" + o.description + (o.paid ? " (paid)" : " (not paid)") + "|" + o.amount);
                    }
                }
                return list.toString();
            }
        }
        return null;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> f = new HashMap<>();
        for (String pair : String.valueOf(raw).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                f.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    // Reads a multipart/form-data body: each part's name="..." header and, after a blank line, its value.
    static Map<String, String> multipart(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return f;
        }
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "");
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head >= 0 && name.find() && name.start() < head && part.endsWith("\r\n")) {
                f.put(name.group(1), part.substring(head + 4, part.length() - 2));
            }
        }
        return f;
    }
}
