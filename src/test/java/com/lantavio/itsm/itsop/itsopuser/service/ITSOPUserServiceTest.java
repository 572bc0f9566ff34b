/*
 * Integration tests for the customer service that run against the real Spring context and an
 * in-process GreenMail SMTP server. Class setup saves a provider organization, a dictionary type
 * and resources shared by all tests. Helpers create technicians with unique logins, add customers
 * through the service, and build a one-technician query with a page size of two. Each test then
 * checks the rows, users, DRL file and mail that the service produces.
 */
package com.lantavio.itsm.itsop.itsopuser.service;

import static org.junit.Assert.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lantavio.common.config.dictionary.dao.IDataDictionaryItemsDAO;
import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.rules.dao.IRuleDAO;
import com.lantavio.common.security.dao.IOrganizationDAO;
import com.lantavio.common.security.dao.IResourceDAO;
import com.lantavio.common.security.dao.IUserDAO;
import com.lantavio.common.security.entity.Organization;
import com.lantavio.common.security.entity.Resource;
import com.lantavio.common.security.entity.Role;
import com.lantavio.common.security.entity.User;
import com.lantavio.itsm.itsop.itsopuser.dao.IITSOPUserDAO;
import com.lantavio.itsm.itsop.itsopuser.dto.ITSOPUserDTO;
import com.lantavio.itsm.itsop.itsopuser.dto.ITSOPUserGridDTO;
import com.lantavio.itsm.itsop.itsopuser.dto.ITSOPUserQueryDTO;
import com.lantavio.itsm.itsop.itsopuser.entity.ITSOPUser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import javax.mail.Message;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ITSOPUserServiceTest {

	/**
	 * Started in setup before the context is built, so any mail sent during the tests arrives
	 * here.
	 */
	static GreenMail mail = new GreenMail(ServerSetupTest.SMTP);
	static ClassPathXmlApplicationContext context;
	static IITSOPUserService service;
	static IITSOPUserDAO itsopUserDAO;
	static IUserDAO userDAO;
	static Organization provider = new Organization();
	static DataDictionaryItems type = new DataDictionaryItems();
	/**
	 * Counter behind technician logins; it only grows, so tech1, tech2 and so on stay unique
	 * across all tests in a run.
	 */
	static int users;

	@BeforeClass
	public static void start() {
		mail.start();
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		service = context.getBean(IITSOPUserService.class);
		itsopUserDAO = context.getBean(IITSOPUserDAO.class);
		userDAO = context.getBean(IUserDAO.class);
		context.getBean(IOrganizationDAO.class).save(provider);
		type.setDname("金牌");
		context.getBean(IDataDictionaryItemsDAO.class).save(type);
		// Runs for resNo 1 and 3 only; the addITSOPUser test expects the new role to hold just
		// resource 1.
		for (long resNo = 1; resNo <= 3; resNo += 2) {
			Resource resource = new Resource();
			resource.setResNo(resNo);
			context.getBean(IResourceDAO.class).save(resource);
		}
	}

	@AfterClass
	public static void stop() {
		context.close();
		mail.stop();
	}

	static User technician() {
		User user = new User();
		user.setLoginName("tech" + ++users);
		// Every technician belongs to the provider, so findMyAllCustomer expects the provider's
		// own number among its results.
		user.setCompanyNo(provider.getOrgNo());
		userDAO.save(user);
		return user;
	}

	static Long add(String name, User... technicians) {
		ITSOPUserDTO dto = new ITSOPUserDTO();
		dto.setOrgName(name);
		dto.setEmail(name + "@example.com");
		dto.setTypeNo(type.getDcode());
		dto.setTechnicianNames(List.of(technicians).stream().map(User::getLoginName).toList());
		service.addITSOPUser(dto);
		// Relies on addITSOPUser writing the generated orgNo back into the DTO.
		return dto.getOrgNo();
	}

	static ITSOPUserQueryDTO query(User technician) {
		ITSOPUserQueryDTO qdto = new ITSOPUserQueryDTO();
		qdto.setLoginName(technician.getLoginName());
		// A page size of 2 lets three matches show that totalSize counts beyond the rows returned.
		qdto.setLimit(2);
		return qdto;
	}

	@Test
	public void addITSOPUser() throws Exception {
		User first = technician(), second = technician();
		Long orgNo = add("Acme", first, second);
		ITSOPUser customer = itsopUserDAO.findById(orgNo);
		assertEquals(first.getLoginName() + "," + second.getLoginName(), customer.getTechnicianNames());
		// The service is expected to create an admin user named ITSOP_ followed by the customer
		// number, with that number as its company and a password that differs from the login.
		User admin = userDAO.findUniqueBy("loginName", "ITSOP_" + orgNo);
		assertEquals(orgNo, admin.getCompanyNo());
		assertNotEquals(admin.getLoginName(), admin.getPassword());
		Role role = admin.getRoles().iterator().next();
		assertEquals("ROLE_ITSOP_MANAGEMENT", role.getRoleCode());
		assertEquals(List.of(1L), role.getResources().stream().map(Resource::getResNo).toList());
		assertEquals("com.drools.drl.requestfitservices", context.getBean(IRuleDAO.class)
				.findUniqueBy("ruleName", "Acme的指派规则").getRulePackage().getPackageName());
		// Checks the DRL appended for the first technician: the rule matches the customer number
		// and assigns that technician, both as Long literals, so customer 5 and user 7 give
		// organizationNo == 5L and dto.assigneeNo = 7L.
		assertTrue(Files.readString(Path.of("drl/com.drools.drl.requestfitservices.drl")).contains("RequestDTO(organizationNo == "
				+ orgNo + "L)\n\tthen\n\t\tdto.assigneeNo = " + first.getUserId() + "L;"));
		Message[] messages = mail.getReceivedMessagesForDomain("Acme@example.com");
		assertEquals(1, messages.length);
		assertEquals("外包客户管理员账号开通通知", messages[0].getSubject());
		assertTrue(messages[0].getContent().toString().contains("账号 ITSOP_" + orgNo + " 已开通，初始密码为 " + admin.getPassword()));

		// An empty organization name must be rejected, and nothing may be stored for it.
		assertThrows(ApplicationException.class, () -> add(""));
		assertEquals(List.of(), itsopUserDAO.findBy("orgName", ""));
	}

	@Test
	public void findITSOPUserPager() {
		User technician = technician();
		add("A", technician);
		add("B", technician);
		add("C", technician);
		PageDTO page = service.findITSOPUserPager(query(technician));
		// Three customers share the technician, but only two rows come back.
		assertEquals(3, (int) page.getTotalSize());
		assertEquals(2, page.getData().size());
		ITSOPUserGridDTO row = (ITSOPUserGridDTO) page.getData().get(0);
		assertArrayEquals(new String[] { technician.getLoginName() }, row.getTechnicianNames());
		assertArrayEquals(new String[] { technician.getFullName() }, row.getTechnicianNameFullName());
		assertEquals(type.getDcode(), row.getTypeNo());
		assertEquals("金牌", row.getTypeName());
	}

	@Test
	public void updateITSOPUser() {
		User after = technician();
		ITSOPUserDTO dto = new ITSOPUserDTO();
		// The customer starts with a different technician, and the update replaces it with the one
		// created above.
		dto.setOrgNo(add("Old", technician()));
		dto.setOrgName("New");
		dto.setTechnicianNames(List.of(after.getLoginName()));
		service.updateITSOPUser(dto);
		ITSOPUser customer = itsopUserDAO.findById(dto.getOrgNo());
		assertEquals("New", customer.getOrgName());
		assertEquals(after.getLoginName(), customer.getTechnicianNames());
		// The update DTO sets no typeNo, so the customer's type must end up null.
		assertNull(customer.getType());
		dto.setTechnicianNames(List.of());
		service.updateITSOPUser(dto);
		// An empty technician list must be stored as an empty string, not null.
		assertEquals("", itsopUserDAO.findById(dto.getOrgNo()).getTechnicianNames());
	}

	@Test
	public void deleteITSOPUser() {
		// Four customers: two are removed in a batch, one alone, and one is kept to show that
		// deletion touches only the chosen ids.
		Long first = add("D1"), second = add("D2"), third = add("D3"), kept = add("D4");
		service.deleteITSOPUser(new Long[] { first, second });
		service.deleteITSOPUser(third);
		for (Long orgNo : List.of(first, second, third)) {
			assertNull(itsopUserDAO.findById(orgNo));
			// Deleting a customer must also remove every user that carries its company number.
			assertEquals(List.of(), userDAO.findBy("companyNo", orgNo));
		}
		assertNotNull(itsopUserDAO.findById(kept));
		// Exactly one user remains for the kept customer, its admin account, because technicians
		// carry the provider's number.
		assertEquals(1, userDAO.findBy("companyNo", kept).size());
	}

	static List<Long> customersOf(User technician) {
		// Expected customers of a technician: the provider, through the technician's own company,
		// plus the two customers it serves; M3 belongs to a different technician and must be left
		// out.
		List<Long> orgNos = List.of(provider.getOrgNo(), add("M1", technician), add("M2", technician));
		add("M3", technician());
		return orgNos;
	}

	@Test
	public void findMyAllCustomer() {
		User technician = technician();
		// Compared as sets, since the test does not depend on the service's order.
		assertEquals(Set.copyOf(customersOf(technician)), Set.of(service.findMyAllCustomer(technician.getLoginName())));
	}

	@Test
	public void findMySupportITSOPUserPager() {
		User technician = technician();
		List<Long> orgNos = customersOf(technician);
		PageDTO page = service.findMySupportITSOPUserPager(query(technician));
		assertEquals(orgNos, page.getData().stream().map(row -> ((ITSOPUserGridDTO) row).getOrgNo()).sorted().toList());
		assertEquals(3, (int) page.getTotalSize());
		assertEquals(2, page.getTotal());
		// 无客户时不追加本公司
		assertEquals(0, (int) service.findMySupportITSOPUserPager(query(technician())).getTotalSize());
	}
}
