/*
 * Pages outsourced customers, optionally only those served by one technician login. The count
 * query and the row query come from the same builder, so both use the same filter. totalSize holds
 * the full match count, while data holds only the requested slice.
 */
package com.lantavio.itsm.itsop.itsopuser.dao;

import com.lantavio.common.dao.EntityDAO;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.itsop.itsopuser.dto.ITSOPUserQueryDTO;
import com.lantavio.itsm.itsop.itsopuser.entity.ITSOPUser;

import org.hibernate.query.Query;

public class ITSOPUserDAO extends EntityDAO<ITSOPUser> implements IITSOPUserDAO {

	public PageDTO findITSOPUserPager(ITSOPUserQueryDTO qdto) {
		PageDTO page = new PageDTO();
		// For example, 3 matches with start 0 and limit 2 give a totalSize of 3 and 2 rows.
		page.setTotalSize(query("select count(u)", Long.class, qdto).uniqueResult().intValue());
		page.setData(query("select u", ITSOPUser.class, qdto).setFirstResult(qdto.getStart())
				.setMaxResults(qdto.getLimit()).list());
		return page;
	}

	private <R> Query<R> query(String select, Class<R> result, ITSOPUserQueryDTO qdto) {
		if (qdto.getLoginName() == null) {
			return session().createQuery(select + " from ITSOPUser u", result);
		}
		return session().createQuery(select + " from ITSOPUser u join u.technicians t where t.loginName = :loginName",
				result).setParameter("loginName", qdto.getLoginName());
	}
}
