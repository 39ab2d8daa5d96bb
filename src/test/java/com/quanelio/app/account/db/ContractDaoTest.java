/*
 * Exercises ContractDao against a fresh in-memory Room AppDb for each test. setUp builds the
 * database and allows main-thread queries so the DAO can be called directly from the test, and
 * tearDown closes it. The single test inserts two contracts, updates one email, reads them back
 * through each query and then deletes all.
 */
package com.quanelio.app.account.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.quanelio.AppDb;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContractDaoTest {

    private AppDb db;
    private ContractDao dao;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDb.class)
                .allowMainThreadQueries()
                .build();
        dao = db.contractDao();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Builds a contract with a fixed address, email, trial client type and one service, so each
     * read-back value can be compared with these.
     */
    private static Contract contract(String number, Integer defaultContract) {
        final Contract contract = new Contract();
        contract.contractNumber(number);
        contract.address("Calle Mayor 1");
        contract.email("old@mail.es");
        contract.defaultContract(defaultContract);
        contract.clientType("TRIAL");
        contract.setTrialIsChurn(1);
        final Contract.ServicesContracted service = new Contract.ServicesContracted();
        service.setServiceName("Agua");
        service.setPlanId(3);
        contract.setServicesContracted(Collections.singletonList(service));
        return contract;
    }

    @Test
    public void storedContractsReadBack() {
        // Contract numbers are the lookup keys; only "D1||200" has defaultContract 1, which
        // findDefaultContract is then expected to return.
        dao.insert(Arrays.asList(contract("D1||100", 0), contract("D1||200", 1)));
        dao.updateEmail("D1||100", "new@mail.es");

        final Contract read = dao.findByContractNumber("D1||100");
        assertEquals("new@mail.es", read.email());
        assertEquals("Calle Mayor 1", read.address());
        assertEquals(Integer.valueOf(1), read.trialIsChurn());
        // isTrial is expected to be true for a contract stored with clientType "TRIAL".
        assertEquals(true, Contract.isTrial(read));
        // The service list comes back from Room with its name and plan id, so it survives storage.
        assertEquals("Agua", read.getServicesContracted().get(0).serviceName());
        assertEquals(Integer.valueOf(3), read.getServicesContracted().get(0).getPlanId());

        assertEquals("D1||200", dao.findDefaultContract().contractNumber());
        assertEquals("Calle Mayor 1", dao.selectedContractAddressName("D1||200"));
        final List<Contract> all = dao.getAllContracts().blockingGet();
        assertEquals(2, all.size());
        assertEquals(2, dao.countAll());

        dao.deleteAll();
        assertNull(dao.findFirstContract());
    }
}
