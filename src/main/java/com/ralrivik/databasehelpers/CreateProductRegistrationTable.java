package com.ralrivik.databasehelpers;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Rebuilds PRODUCT_REGISTRATION, the one-row table KeyGen reads: no name, no key and no demo
 * start, so the product is unregistered and the demo starts on the next run of the program.
 */
public class CreateProductRegistrationTable {

    public void run(){

        Statement stmt = null;
        Connection conn = null;
        try{
            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
            stmt = conn.createStatement();

            //Drop the table if it exists
            try{
                stmt.execute("DROP TABLE PRODUCT_REGISTRATION");
            } catch(Exception e) {}

            // DEMO_START stays null until KeyGen.daysLeftDemo first runs.
            stmt.execute("create table PRODUCT_REGISTRATION("
                    + "USER_NAME varchar(64) default '', "
                    + "LICENSE_KEY varchar(128) default '', "
                    + "DEMO_START date)");
            stmt.executeUpdate("insert into PRODUCT_REGISTRATION(DEMO_START) values(NULL)");

        }catch(SQLException e){
            System.out.println("Error: CreateProductRegistrationTable \n     " + e );
        } finally {
            try{
                if(stmt != null) stmt.close();
                if(conn != null) conn.close();
            }catch(Exception e){
            }
        }
    }
}
