/*
 * Tests DownloaderImpl, wired from DownloaderModule's client, name resolver and cache, against a
 * local HTTP server. The server counts requests and answers either the PDF bytes or a bare status.
 * The request count shows when a file comes from the cache instead of the network: a repeated URL
 * makes no second request, a new URL does, and a failed download leaves nothing cached, so a retry
 * reaches the server again.
 */
package com.quanelio.core.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloaderImplTest {

    private static final byte[] PDF = "%PDF-1.4 invoice".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;
    /**
     * The server's handler thread and the test thread share these fields, hence an AtomicInteger
     * and a volatile status.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private volatile int status = 200;
    private String base;
    private Downloader downloader;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // A length of -1 means there is no body; for 200 the exact PDF length is sent.
            exchange.sendResponseHeaders(status, status == 200 ? PDF.length : -1);
            if (status == 200) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(PDF);
                }
            }
            // Closing ends the exchange, which matters in the bodiless case, where no stream was
            // opened and closed.
            exchange.close();
        });
        server.start();
        // The base URL uses the host and port the server actually bound to.
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();

        final DownloaderModule module = new DownloaderModule();
        // The downloader is assembled from the module's own parts, with the cache placed in the
        // Robolectric application.
        downloader = module.downloader(new DownloaderImpl(
                module.client(),
                module.nameResolver(new NameResolverImpl()),
                module.cache(RuntimeEnvironment.getApplication())));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadsOnceThenAnswersTheCachedFile() throws Exception {
        final File file = downloader.download(base + "/invoices/F-1.pdf").blockingGet();
        assertArrayEquals(PDF, Files.readAllBytes(file.toPath()));
        // The stored file keeps the .pdf extension of the URL.
        assertTrue(file.getName().endsWith(".pdf"));

        // The same URL returns the same File, and the count stays at 1 because no new request is
        // made.
        assertEquals(file, downloader.download(base + "/invoices/F-1.pdf").blockingGet());
        assertEquals(1, requests.get());

        // another url is another file
        final File other = downloader.download(base + "/invoices/F-2.pdf").blockingGet();
        // A second URL gives a different file, and its download brings the count to 2.
        assertTrue(!other.equals(file));
        assertEquals(2, requests.get());
    }

    @Test
    public void failedDownloadIsAnErrorAndNotCached() {
        status = 404;
        // ignoreElement turns the result into a completion, and its blockingGet returns the error
        // instead of throwing, or null on success.
        final Throwable error = downloader.download(base + "/invoices/F-3.pdf").ignoreElement().blockingGet();
        assertTrue(error != null);

        status = 200;
        downloader.download(base + "/invoices/F-3.pdf").blockingGet();
        // Two requests show that the 404 left nothing in the cache.
        assertEquals(2, requests.get());
    }
}
