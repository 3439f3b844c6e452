package com.GarteLio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.rules.ExternalResource;

import payapi.PaymentApi;

/** Runs the payment API stand-in with its shipped accounts on a free loopback port, as the JVM's HTTP proxy. */
final class ApiStandIn extends ExternalResource {

    static final String ASHA = "9876543210", ASHA_PASSWORD = "asha@123", ASHA_DEVICE = "device-asha-01";
    static final String RAVI = "9123456780", RAVI_PASSWORD = "ravi@456", RAVI_DEVICE = "device-ravi-01";

    /** The stand-in's SMS: kept for {@link #lastOtp()} and shown on the console. */
    private final ByteArrayOutputStream sms = new ByteArrayOutputStream() {
        @Override
        public synchronized void write(byte[] b, int off, int len) {
            super.write(b, off, len);
            System.out.write(b, off, len);
        }
    };
    private PaymentApi api;

    @Override
    protected void before() throws IOException {
        api = PaymentApi.start(Paths.get("stubs/payapi/accounts.txt"), new PrintStream(sms, true));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.port()));
    }

    @Override
    protected void after() {
        api.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    void stop() {
        api.stop();
    }

    /** The OTP of the last SMS the stand-in sent. */
    String lastOtp() {
        Matcher m = Pattern.compile("is (\\d+)").matcher(sms.toString());
        String otp = null;
        while (m.find()) {
            otp = m.group(1);
        }
        return otp;
    }

    /** The birthdate the stand-in holds for an account, read through a fresh login. */
    static String storedBirthdate(String user, String password, String device) throws Exception {
        String answer = CustomHttpClient.executeHttpGet("http://api.payservice.example/appapi1/LoginNew?username="
                + user + "&pwd=" + password + "&device_id=" + device);
        Matcher m = Pattern.compile("\"Birthdate\":\"([^\"]*)\"").matcher(answer);
        return m.find() ? m.group(1) : null;
    }
}
